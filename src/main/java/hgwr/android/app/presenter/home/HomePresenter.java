/*
 * Feeds the home screen from HomeModelImpl into a HomeView: places near you, deals you love,
 * new-to-book restaurants and an editor's pick module. Nearby, deals and new-to-book each have a
 * first load and a load-more call. Each of the three rollback methods calls a model hook whose
 * name matches one of those load-more streams. The class declares no fields of its own, so data
 * flows one way, from model stream to view callback.
 */
package hgwr.android.app.presenter.home;

import app.log.Logger;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.mvp.model.home.HomeModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.view.home.HomeView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each load runs on io, reports on the main thread and keeps its disposable in
 * disposables. On failure the view gets null data, a zero total where one exists, and the
 * throwable's message.
 */
public class HomePresenter  extends BasePresenter<HomeModelImpl, HomeView> implements hgwr.android.app.mvp.view.home.HomePresenter {
    public HomePresenter(HomeView view){
        super(view);
        // The model is assigned after super(view) returns, so whatever the base constructor does
        // runs before model holds this HomeModelImpl.
        model = new HomeModelImpl();
    }

    /**
     * This method, rollbackNewToBookPage and rollbackDealsPage only notify the model; no request is sent and the
     * view is not called.
     */
    @Override
    public void rollbackNearbyPage() {
        model.onPlaceNearbyMoreError();
    }

    @Override
    public void rollbackNewToBookPage() {
        model.onNewToBookMoreError();
    }

    @Override
    public void rollbackDealsPage() {
        model.onDealYouLoveMoreError();
    }

    @Override
    public void loadMoreNearby() {
        // Unlike ExplorePresenter's load-more, this call passes the server total rather than a
        // computed more-flag.
        Disposable disposable = model.executeGetPlacesNearYouMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showMoreNearbyRestaurants(item.getRestaurants(), item.getTotal(), null),
                        throwable -> {view.showMoreNearbyRestaurants(null, 0,throwable.getMessage());}
                );
        disposables.add(disposable);
    }

    @Override
    public void loadDeals() {
        // The view also gets item.isFromPick(). On failure that flag is false, alongside null data
        // and a zero total.
        Disposable disposable = model.executeGetDealsYouLove()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showDeals(item.getData() , item.getTotal(), item.isFromPick(), null),
                        throwable -> view.showDeals(null, 0, false,throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadNearby(final double latitude, final double longitude, String neighbourhood) {
        // This log runs only when the request starts, not when it returns.
        Logger.info("call API getPlacesNearYou..");
        // neighbourhood goes to the model together with the coordinates.
        Disposable disposable = model.executeGetPlacesNearYou(latitude, longitude, neighbourhood)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showNearbyRestaurants(item.getRestaurants(),item.getTotal(), null),
                        throwable -> view.showNearbyRestaurants(null, 0, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadMoreNewToBook() {
        // The new-to-book data is converted to RestaurantDetailItem entries before it reaches the
        // view; loadNewToBook uses the same conversion.
        Disposable disposable = model.executeLoadNewToBookMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showMoreNewToBookRestaurants(RestaurantDetailItem.castFromNewToBookList(item.getData()), null),
                        throwable -> view.showMoreNewToBookRestaurants(null, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadMoreDeals() {
        // Deals pages go to showDealsPage with no total, unlike loadDeals, which also passes the
        // total and isFromPick.
        Disposable disposable = model.executeLoadDealsYouLoveMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showDealsPage(item.getData(), null),
                        throwable -> view.showDealsPage(null, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadNewToBook() {
        // castFromNewToBookList runs in the success handler after observeOn, so the conversion
        // runs on the main thread rather than on io.
        Disposable disposable = model.executeGetNewToBook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showNewToBookRestaurants(RestaurantDetailItem.castFromNewToBookList(item.getData()), item.getTotal(),  null),
                        throwable -> view.showNewToBookRestaurants(null,0, throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void loadEditorPick() {
        // The whole response item is handed to showModule, not a list taken from it.
        Disposable disposable = model.executeGetEditorPick()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showModule(item,  null),
                        throwable -> view.showModule(null,  throwable.getMessage())
                );
        disposables.add(disposable);
    }
}
