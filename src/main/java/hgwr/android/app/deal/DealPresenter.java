/*
 * Loads the deal screens' lists and details through the model and hands each result to one view
 * callback. Each load method subscribes to the model request on the io scheduler, observes it on
 * the Android main thread and adds the subscription to the inherited disposables collection. The
 * last callback argument is null on success and the error message on failure. Most first-page
 * loads also pass a total, which is 0 on failure, while load-more calls pass only the list.
 * Similar-deal paging shares selectedPromotion, so loadSimilarDeals has to run before
 * loadMoreSimilarDeals can drop the open deal.
 */
package hgwr.android.app.deal;

import app.log.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.model.deal.DealModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.search.PromotionListView;
import hgwr.android.app.mvp.contract.search.PromotionPresenter;

import java.util.Iterator;

public class DealPresenter extends BasePresenter<DealModelImpl, PromotionListView>
        implements PromotionPresenter {

    /**
     * Set only by loadSimilarDeals. loadMoreSimilarDeals reads it to drop that deal from its results. It
     * stays null until a detail has been opened.
     */
    PromotionItem selectedPromotion;

    /**
     * Builds its own DealModelImpl here; the view goes to BasePresenter, and the callbacks below
     * use the inherited view and model fields.
     */
    public DealPresenter(PromotionListView view) {
        super(view);
        model = new DealModelImpl();
    }

    @Override
    public void loadDealDetail(String dealId) {
        // Only the response's restaurant promotion reaches the view on success; on failure the
        // view gets null and the error message.
        Disposable subscription = model.executeGetDealDetail(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showDealDetail(response.getRestaurantPromotion(), null),
                        throwable -> view.showDealDetail(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void onInspiredLoadMoreError() {
        // Forwards the error notice to the model and sends nothing to the view, like the other
        // on...LoadMoreError methods below.
        model.onInspiredLoadMoreError();
    }

    @Override
    public void loadMoreSimilarDeals() {
        // The response list is changed in place before it is shown, so the view receives that same
        // list with at most one item removed. If selectedPromotion is null, the page is shown
        // unfiltered.
        Disposable subscription = model.executeLoadSimilarDealMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Leave the currently shown deal out of its own similar deals
                    if (selectedPromotion != null) {
                        Iterator<RestaurantPromotionSingleItem> iterator = response.getPromotions().iterator();
                        while (iterator.hasNext()) {
                            RestaurantPromotionSingleItem item = iterator.next();
                            // Example: with selectedPromotion id "AB12" and page ids "x1", "ab12",
                            // "ab12", only the first "ab12" is dropped, because the loop stops
                            // after one removal.
                            if (selectedPromotion.getId().equalsIgnoreCase(item.getPromotion().getId())) {
                                iterator.remove();
                                break;
                            }

                        }
                    }
                    // No total is sent for an extra page; only the filtered list and a null
                    // message go to the view.
                    view.showMoreSimilarDeals(response.getPromotions(), null);
                }, throwable -> view.showMoreSimilarDeals(null, throwable.getMessage()));
        disposables.add(subscription);
    }


    @Override
    public void onSimilarDealLoadMoreError() {
        model.onSimilarDealLoadMoreError();
    }

    @Override
    public void onExclusiveSingtelLoadMoreError() {
        model.onExclusiveSingtelLoadMoreError();
    }

    @Override
    public void onFeatureDealLoadMoreError() {
        model.onFeatureDealLoadMoreError();
    }

    @Override
    public void onMostPopularLoadMoreError() {
        model.onMostPopularLoadMoreError();
    }

    @Override
    public void onDealNearYouLoadMoreError() {
        model.onDealNearYouLoadMoreError();
    }

    @Override
    public void onFromDealTypeLoadMoreError() {
        model.onFromDealTypeLoadMoreError();
    }

    @Override
    public void loadMorePopularDeals() {
        // Passes only the promotions of the next page; the response's total is not read here.
        Disposable subscription = model.executeLoadMostPopularDealsMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreMostPopularDeals(response.getPromotions(), null),
                        throwable -> view.showMoreMostPopularDeals(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreInspiredDeals() {
        // Unlike the other load-more methods, the whole response goes to the view rather than its
        // promotion list.
        Disposable subscription = model.executeLoadInspiredDealsMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreInspiredDeals(response, null),
                        throwable -> view.showMoreInspiredDeals(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadOnlyForTodayDeals() {
        // On success the view gets the list with the response total; on failure it gets null, 0
        // and the message.
        Disposable subscription = model.executeGetOnlyForTodayDeals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showOnlyForTodayDeals(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showOnlyForTodayDeals(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadFeaturedDeals() {
        Disposable subscription = model.executeGetFeaturedDeals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showFeaturedDeals(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showFeaturedDeals(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreFeaturedDeals() {
        Disposable subscription = model.executeLoadFeaturedDealsMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreFeaturedDeals(response.getPromotions(), null),
                        throwable -> view.showMoreFeaturedDeals(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadExclusiveForSingtelUsers() {
        Disposable subscription = model.executeGetExclusiveForSingtelUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showExclusiveForSingtelUsers(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showExclusiveForSingtelUsers(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreOnlyForTodayDeals() {
        Disposable subscription = model.executeLoadOnlyForTodayDealsMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreOnlyForTodayDeals(response.getPromotions(), null),
                        throwable -> view.showMoreOnlyForTodayDeals(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreDealsOfType() {
        Disposable subscription = model.executeLoadFromDealTypeMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreDealsOfType(response.getPromotions(), null),
                        throwable -> view.showMoreDealsOfType(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadInspiredDeals() {
        // The total is passed as 0 whether the load succeeds or fails, and the emitted value goes
        // to the view as is.
        Disposable subscription = model.executeGetInspiredDeals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promotionItems -> view.showInspiredDeals(promotionItems, 0, null),
                        throwable -> view.showInspiredDeals(null, 0, throwable.getMessage()));

        disposables.add(subscription);
    }

    @Override
    public void loadPopularDeals() {
        Disposable subscription = model.executeGetMostPopularDeals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMostPopularDeals(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showMostPopularDeals(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadSimilarDeals(final PromotionItem promotion) {
        // Stored before the request so that later similar-deal pages from loadMoreSimilarDeals exclude the
        // same deal.
        selectedPromotion = promotion;
        // promotion must not be null, because its id is read in the success callback for the
        // filter below. selectedPromotion is already set before this request, so a later
        // loadMoreSimilarDeals still excludes this deal even if this first request fails.
        Disposable subscription = model.executeGetSimilarDealList(promotion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Leave the requested deal out of its own similar deals
                    Iterator<RestaurantPromotionSingleItem> iterator = response.getPromotions().iterator();
                    while (iterator.hasNext()) {
                        RestaurantPromotionSingleItem item = iterator.next();
                        // Same rule as in loadMoreSimilarDeals: the id match ignores case and removes only
                        // the first match.
                        if (promotion.getId().equalsIgnoreCase(item.getPromotion().getId())) {
                            iterator.remove();
                            break;
                        }

                    }

                    // The total is passed as received and is not lowered when an item was removed
                    // above.
                    view.showSimilarDeals(response.getPromotions(), response.getTotal(), null);
                }, throwable -> view.showSimilarDeals(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadDealsNearYou(double latitude, double longtitude, String search) {
        // The promotions are wrapped in RestaurantBuildingInGroupItemData with 0 as the second
        // argument. The boolean sent to the view is true only when the page holds 10 or more
        // items: 10 gives true, 9 gives false, and a null list gives false.
        Disposable subscription = model.executeGetDealsNearYou(latitude, longtitude, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logger.debug("View null?: " + view);
                    view.showDealsNearYou(new RestaurantBuildingInGroupItemData(response.getPromotions(), 0), response.getTotal(), response.getPromotions() != null && response.getPromotions().size() >= 10, null);
                }, throwable -> {
                    Logger.debug("View null2?: " + view);
                    // On failure the view gets a null item, a total of 0, a false flag and the
                    // message.
                    view.showDealsNearYou(null, 0, false, throwable.getMessage());
                });
        disposables.add(subscription);
    }

    /**
     * Extra nearby pages are wrapped the same way as the first page but carry no total; a failure
     * reports null, false and the message.
     */
    @Override
    public void loadMoreDealsNearYou(double latitude, double longitude, String search, int offset) {
        // Uses the same 10-item threshold as loadDealsNearYou. offset is passed to the model
        // unchanged.
        Disposable subscription = model.executeLoadDealsNearYouMore(latitude, longitude, search, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreDealsNearYou(new RestaurantBuildingInGroupItemData(response.getPromotions(), 0), response.getPromotions() != null && response.getPromotions().size() >= 10, null),
                        throwable -> view.showMoreDealsNearYou(null, false, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadDealsOfType(String dealTypeId) {
        // dealTypeId goes only to the model; loadMoreDealsOfType takes no arguments, so it passes
        // no id of its own.
        Disposable subscription = model.executeGetFromDealType(dealTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showDealsOfType(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showDealsOfType(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreExclusiveForSingtelUsers() {
        // Passes only the promotions of the next page, with no total; on failure the view gets
        // null and the message.
        Disposable subscription = model.executeLoadExclusiveForSingtelUsersMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showMoreExclusiveForSingtelUsers(response.getPromotions(), null),
                        throwable -> view.showMoreExclusiveForSingtelUsers(null, throwable.getMessage()));
        disposables.add(subscription);
    }
}
