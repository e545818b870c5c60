/*
 * Loads explore content (cuisines, nearby restaurants and inspired listings) from ExploreModelImpl
 * and forwards each result to an OutletView. Every load subscribes to a model stream and maps
 * success and failure to the matching view method, where a null error argument means success.
 * Nearby and inspired each have a first-page method and a load-more method. rollbackNearbyPage
 * only notifies the model that a nearby load-more failed.
 */
package hgwr.android.app.presenter.content;

import app.log.Logger;

import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.model.explore.ExploreModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.outlet.OutletPresenter;
import hgwr.android.app.mvp.contract.outlet.OutletView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Every request runs on io and delivers to the view on the main thread; its disposable is kept in
 * disposables so all of them can be disposed together.
 */
public class ExplorePresenter extends BasePresenter<ExploreModelImpl, OutletView> implements OutletPresenter {

    public ExplorePresenter(OutletView view){
        super(view);
        model = new ExploreModelImpl();
    }

    @Override
    public void loadCuisines() {
        // Only the cuisine load has a fallback. A failure becomes a successful-looking call with
        // the default list, its size as the total and a null error, so the view cannot tell it
        // apart from a server reply.
        Disposable disposable = model.executeLoadLimitedCuisineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showCuisines(item.getCuisines(), item.getTotal(), null),
                        throwable -> {
                            // Fall back to the built-in cuisine list when loading fails
                            List<CuisineItemData> cuisines = CuisineItemData.getDefaultCuisineList();
                            view.showCuisines(cuisines, cuisines.size(), null);
                        }
                );
        disposables.add(disposable);
    }

    @Override
    public void loadMoreNearby(final String neighbourhood, final double lat, final double lng, final boolean isSearchTdb, final int perPage, final int page) {
        // The more-flag is true when at least 10 restaurants come back, so 10 gives true and 9
        // gives false; a null list gives false. The threshold does not follow perPage.
        Disposable disposable = model.executeGetRestaurantNearbySearchMore(neighbourhood, lat, lng, isSearchTdb, perPage, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showMoreNearbyRestaurants(item.getRestaurants(),  (item.getRestaurants()!=null&&item.getRestaurants().size()>=10), null),
                        throwable -> view.showMoreNearbyRestaurants(null, false, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadNearby(final String neighbourhood, final double lat, final double lng, final boolean isSearchTdb, final int perPage) {
        // This log runs before the request is built, and the second log in the success handler
        // prints the restaurant list, so together they show whether a reply arrived.
        Logger.info("getRestaurantNearBySearch 1");

        Disposable disposable = model.executeGetRestaurantNearbySearch(neighbourhood, lat, lng, isSearchTdb, perPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> {
                            Logger.info("getRestaurantNearBySearch 2 "+item.getRestaurants());
                            // Unlike loadMoreNearby, the first page wraps the restaurant list in
                            // RestaurantBuildingInGroupItemData. The more-flag uses the same
                            // threshold of 10, so 12 results give true and 3 give false.
                            view.showOutletBuilding(new RestaurantBuildingInGroupItemData(item.getRestaurants()), (item.getRestaurants()!=null&&item.getRestaurants().size()>=10), null);
                        },
                        throwable -> view.showOutletBuilding(null, false, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    /**
     * loadInspired reports through showInspired and loadMoreInspired through showInspiredPage.
     * Both pass pageSize and isRecommended straight to the model and show item.getData().
     */
    @Override
    public void loadInspired(final int pageSize, final boolean isRecommended) {
        Disposable disposable = model.executeGetInspiredListing(pageSize, isRecommended)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showInspired(item.getData(), null),
                        throwable -> view.showInspired(null, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadMoreInspired(final int pageSize, final boolean isRecommended) {
        // Unlike loadMoreNearby, no page number is passed here.
        Disposable disposable = model.executeGetInspiredListingMore(pageSize, isRecommended)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showInspiredPage(item.getData(), null),
                        throwable -> view.showInspiredPage(null, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void rollbackNearbyPage() {
        // Only the model is notified. No request is sent and no view method runs.
        model.onNearByLoadMoreError();
    }
}
