/*
 * Runs deal searches through SearchFilterDealModelImpl on the io scheduler and reports back to a
 * RestaurantPromotionListView on the Android main thread. Three entry points start a result page:
 * filter by deal type, search by keyword, and a filter set with a string date. All three report
 * through showRestaurantPromotionsPage, passing the promotions and total, or null, 0 and the error
 * message. loadMoreDeals instead reports through showRestaurantPromotions without a total, and
 * rollbackPage only forwards to the model's onLoadMoreError. executeSearchFilterMore takes no
 * arguments, so whatever query it continues is held by the model, not by this presenter.
 */
package hgwr.android.app.mvp.impl.deal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.config.AppConstants.DealType;
import hgwr.android.app.domain.response.promotions.PromotionDataResponse;
import hgwr.android.app.mvp.model.search_filter.SearchFilterDealModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.search.RestaurantFilterView;
import hgwr.android.app.contract.search.RestaurantPromotionListView;

import java.util.List;

public class SearchFilterDealPresenter extends BasePresenter<SearchFilterDealModelImpl, RestaurantPromotionListView> implements RestaurantFilterView {

    @Override
    public void loadMoreDeals()  {
        // Results go to showRestaurantPromotions, which, unlike the page callback, gets no total.
        // The failure path likewise passes only null and the message.
        Disposable disposable = model.executeSearchFilterMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionDataResponse>() {
                    @Override
                    public void accept(PromotionDataResponse response) throws Exception {
                        view.showRestaurantPromotions(response.getPromotions(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showRestaurantPromotions(null,e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void applyFilters(List<String> dealTypeIds, List<String> neighbourhoodIds, List<String> cuisineIds, List<String> goodForIds, final String sortBy, String validDate, String keyword)  {
        // Here validDate is a String, and sortBy sits between the id lists and the date. The
        // keyword comes last, unlike searchDealsByKeyword, where it comes first.
        Disposable disposable = model.executeSearchDeal(dealTypeIds, neighbourhoodIds, cuisineIds, goodForIds, sortBy, validDate, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionDataResponse>() {
                    @Override
                    public void accept(PromotionDataResponse response) throws Exception {
                        view.showRestaurantPromotionsPage(response.getPromotions(), response.getTotal(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed page reports a total of 0 alongside the message, so the view
                        // cannot tell an error from an empty result by the total alone; the
                        // message is what differs.
                        view.showRestaurantPromotionsPage(null, 0, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void rollbackPage() {
        // Runs synchronously on the caller's thread, starts no request and calls back to no view.
        // Its effect is whatever onLoadMoreError changes in the model.
        model.onLoadMoreError();
    }

    @Override
    public void searchFilteredDeals(DealType type, String sortBy, double lat, double lng, float radius, List<String> cuisineIds, List<String> areaIds, List<String> goodForIds, List<String> dealTypeIds)  {
        // Uses the executeSearchFilter overload that takes a DealType first. The one in
        // searchDealsByKeyword takes a String first and a long last.
        Disposable disposable =  model.executeSearchFilter(type, sortBy, lat, lng, radius, cuisineIds, areaIds, goodForIds, dealTypeIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionDataResponse>() {
                    @Override
                    public void accept(PromotionDataResponse response) throws Exception {
                        view.showRestaurantPromotionsPage(response.getPromotions(), response.getTotal(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showRestaurantPromotionsPage(null, 0, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void searchDealsByKeyword(String keyword, String sortBy, double lat, double lng, float radius, List<String> cuisineIds, List<String> areaIds, List<String> goodForIds, List<String> dealTypeIds, long validDate)  {
        // Apart from the keyword and date, the arguments match searchFilteredDeals in the same
        // order. A caller switching between the two only changes the first and last values.
        Disposable disposable = model.executeSearchFilter(keyword, sortBy, lat, lng, radius, cuisineIds, areaIds, goodForIds, dealTypeIds, validDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionDataResponse>() {
                    @Override
                    public void accept(PromotionDataResponse response) throws Exception {
                        view.showRestaurantPromotionsPage(response.getPromotions(), response.getTotal(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showRestaurantPromotionsPage(null, 0, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The model is created here rather than passed in, so each presenter owns a separate
     * SearchFilterDealModelImpl.
     */
    public SearchFilterDealPresenter(RestaurantPromotionListView view) {
        super(view);
        this.model = new SearchFilterDealModelImpl();
    }
}
