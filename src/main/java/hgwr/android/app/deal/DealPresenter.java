package hgwr.android.app.deal;

import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.model.deal.DealModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.search.PromotionListView;
import hgwr.android.app.mvp.contract.search.PromotionPresenter;

import java.util.Iterator;

/**
 * Every load here follows one pattern. On success the view gets the data and a null message. On
 * failure it gets null data, 0 for any total, and the error message. Each subscription is handed
 * to disposables.
 */
public class DealPresenter extends BasePresenter<DealModelImpl, PromotionListView>
        implements PromotionPresenter {

    /**
     * Set only by openPromotionDetail. openReviews reads it to drop that deal from its results. It
     * stays null until a detail has been opened.
     */
    PromotionItem selectedPromotion;

    public DealPresenter(PromotionListView view) {
        super(view);
        model = new DealModelImpl();
    }

    @Override
    public void loadDealDetail(String dealId) {
        d.a.j.b_2 subscription = model.executeGetDealDetail(dealId)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showDealDetail(response.getRestaurantPromotion(), null),
                        throwable -> view.showDealDetail(null, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void openCategories() {
        // This and the similar handlers below only forward to the model. They make no request and
        // do not update the view.
        model.onInspiredLoadMoreError();
    }

    @Override
    public void openReviews() {
        // If no deal has been opened yet, the similar-deal page reaches the view unfiltered.
        d.a.j.b_2 subscription = model.executeLoadSimilarDealMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    // Leave the currently shown deal out of its own similar deals
                    if (selectedPromotion != null) {
                        Iterator<RestaurantPromotionSingleItem> iterator = response.getPromotions().iterator();
                        while (iterator.hasNext()) {
                            RestaurantPromotionSingleItem item = iterator.next();
                            // Ids are matched ignoring case, and only the first match is removed.
                            // This assumes getPromotions() and each item's getPromotion() are
                            // non-null.
                            if (selectedPromotion.getId().equalsIgnoreCase(item.getPromotion().getId())) {
                                iterator.remove();
                                break;
                            }

                        }
                    }
                    view.showPromotionList(response.getPromotions(), null);
                }, throwable -> view.showPromotionList(null, throwable.getMessage()));
        disposables.d(subscription);
    }


    @Override
    public void loadMore() {
        model.onSimilarDealLoadMoreError();
    }

    @Override
    public void openCalendar() {
        model.onExclusiveSingtelLoadMoreError();
    }

    @Override
    public void openSearch() {
        model.onFeatureDealLoadMoreError();
    }

    @Override
    public void scrollToTop() {
        model.onMostPopularLoadMoreError();
    }

    @Override
    public void showDealList() {
        model.onDealNearYouLoadMoreError();
    }

    @Override
    public void openFilter() {
        model.onFromDealTypeLoadMoreError();
    }

    @Override
    public void loadMostPopularDeals() {
        d.a.j.b_2 subscription = model.executeLoadMostPopularDealsMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showSavedPromotions(response.getPromotions(), null),
                        throwable -> view.showSavedPromotions(null, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void openFavorites() {
        d.a.j.b_2 subscription = model.executeLoadInspiredDealsMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showExpiredPromotions(response, null),
                        throwable -> view.showExpiredPromotions(null, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void loadOnlyForTodayDeals() {
        d.a.j.b_2 subscription = model.executeGetOnlyForTodayDeals()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showOnlyForTodayDeals(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showOnlyForTodayDeals(null, 0, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void loadPromotions() {
        d.a.j.b_2 subscription = model.executeGetFeaturedDeals()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showMorePromotions(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showMorePromotions(null, 0, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void showProgress() {
        d.a.j.b_2 subscription = model.executeLoadFeaturedDealsMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showFeaturedPromotions(response.getPromotions(), null),
                        throwable -> view.showFeaturedPromotions(null, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void sharePromotion() {
        d.a.j.b_2 subscription = model.executeGetExclusiveForSingtelUsers()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.appendPromotionPage(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.appendPromotionPage(null, 0, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void hideProgress() {
        d.a.j.b_2 subscription = model.executeLoadOnlyForTodayDealsMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showUpcomingPromotions(response.getPromotions(), null),
                        throwable -> view.showUpcomingPromotions(null, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void clearFilters() {
        d.a.j.b_2 subscription = model.executeLoadFromDealTypeMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showEmptyPromotions(response.getPromotions(), null),
                        throwable -> view.showEmptyPromotions(null, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void loadNearbyPromotions() {
        // No total is read from this response; 0 is always passed.
        d.a.j.b_2 subscription = model.executeGetInspiredDeals()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(promotionItems -> view.showNearbyPromotions(promotionItems, 0, null),
                        throwable -> view.showNearbyPromotions(null, 0, throwable.getMessage()));

        disposables.d(subscription);
    }

    @Override
    public void showNoInternet() {
        d.a.j.b_2 subscription = model.executeGetMostPopularDeals()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showRankedPromotions(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showRankedPromotions(null, 0, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void openPromotionDetail(final PromotionItem promotion) {
        // Stored before the request so that later similar-deal pages from openReviews exclude the
        // same deal.
        selectedPromotion = promotion;
        d.a.j.b_2 subscription = model.executeGetSimilarDealList(promotion)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    // Leave the requested deal out of its own similar deals
                    Iterator<RestaurantPromotionSingleItem> iterator = response.getPromotions().iterator();
                    while (iterator.hasNext()) {
                        RestaurantPromotionSingleItem item = iterator.next();
                        // Same rule as in openReviews: the id match ignores case and removes only
                        // the first match.
                        if (promotion.getId().equalsIgnoreCase(item.getPromotion().getId())) {
                            iterator.remove();
                            break;
                        }

                    }

                    view.showSimilarPromotions(response.getPromotions(), response.getTotal(), null);
                }, throwable -> view.showSimilarPromotions(null, 0, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void openDirections(double latitude, double longtitude, String search) {
        d.a.j.b_2 subscription = model.executeGetDealsNearYou(latitude, longtitude, search)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    // view is read when the result arrives, not when the request was made.
                    f.a.a_2.a("View null?: " + view);
                    // More pages are assumed when this page holds at least 10 items. A page of 10
                    // gives true; 9 items or a null list gives false.
                    view.showBuilding(new RestaurantBuildingInGroupItemData(response.getPromotions(), 0), response.getTotal(), response.getPromotions() != null && response.getPromotions().size() >= 10, null);
                }, throwable -> {
                    f.a.a_2.a("View null2?: " + view);
                    view.showBuilding(null, 0, false, throwable.getMessage());
                });
        disposables.d(subscription);
    }

    @Override
    public void showLocation(double latitude, double longitude, String search, int offset) {
        // Uses the same 10-item threshold as openDirections. offset is passed to the model
        // unchanged.
        d.a.j.b_2 subscription = model.executeLoadDealsNearYouMore(latitude, longitude, search, offset)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showBuildingState(new RestaurantBuildingInGroupItemData(response.getPromotions(), 0), response.getPromotions() != null && response.getPromotions().size() >= 10, null),
                        throwable -> view.showBuildingState(null, false, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void callPhone(String categoryId) {
        d.a.j.b_2 subscription = model.executeGetFromDealType(categoryId)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showDealTypePromotions(response.getPromotions(), response.getTotal(), null),
                        throwable -> view.showMorePromotions(null, 0, throwable.getMessage()));
        disposables.d(subscription);
    }

    @Override
    public void closeDialog() {
        d.a.j.b_2 subscription = model.executeLoadExclusiveForSingtelUsersMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> view.showRecommendedPromotions(response.getPromotions(), null),
                        throwable -> view.showRecommendedPromotions(null, throwable.getMessage()));
        disposables.d(subscription);
    }
}
