/*
 * Loads lists of restaurant deals, one list per category, and returns each as an RxJava Observable
 * whose request runs when it is subscribed. Most categories keep their own request object and page
 * counter as fields. A first-load method resets the counter to 1 and sets the filters. A load-more
 * method increments the counter and reuses the same request object, so the filters set on first
 * load still apply. Where an error method exists, it decrements the counter so the failed page is
 * asked for again. prepareCommonParam supplies the shared defaults, which per-list setters then
 * extend or override.
 */
package hgwr.android.app.mvp.model.deal;

import android.text.TextUtils;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.promotions.PromotionDataResponse;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.PromotionTabledbResponse;
import hgwr.android.app.domain.response.promotions.PromotionTabledbSingleResponse;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.restapi.WSGetPromotionData;
import hgwr.android.app.domain.restapi.WSGetPromotionTabledb;
import hgwr.android.app.domain.restapi.WSGetPromotionTabledbSingle;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.util2.recommend.InspiredRecommendManager;

import app.log.Logger;
import hgwr.android.app.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class DealModelImpl extends ResponseObserver {
    /**
     * Page counters, one per list. Each starts at 1 and is changed only by the execute and error
     * methods of the list that uses it.
     */
    int exclusivePage = 1;
    int featuredDealPage = 1;
    int mostPopularPage = 1;
    int onlyForTodayPage = 1;
    int dealNearYouPage = 1;
    int similarDealPage = 1;
    int otherDealOfRestaurantPage = 1;
    int fishingLoheiPage = 1;
    /**
     * Most of these request objects live as long as this model, so parameters set during a first
     * load stay in place for later load-more calls on the same object.
     */
    WSGetPromotionData wsExclusiveForSingtelUsers = new WSGetPromotionData();
    WSGetPromotionData wsGetFromDealType = new WSGetPromotionData();
    WSGetPromotionData wsFeaturedDeals = new WSGetPromotionData();
    WSGetPromotionData wsMostPopularDeals = new WSGetPromotionData();
    WSGetPromotionData wsOnlyForTodayDeals = new WSGetPromotionData();
    WSGetPromotionData wsInspiredDeals = new WSGetPromotionData();
    WSGetPromotionData wsDealNearYou = new WSGetPromotionData();
    InspiredRecommendManager inspiredRecommendManager = new InspiredRecommendManager();
    WSGetPromotionData wsSimilarDeals = new WSGetPromotionData();
    WSGetPromotionTabledb wsGetPromotionTabledb = new WSGetPromotionTabledb();
    WSGetPromotionTabledbSingle wsGetPromotionTabledbSingle = new WSGetPromotionTabledbSingle();



    public Observable<PromotionDataResponse> executeGetFeaturedDeals() {
        featuredDealPage = 1;
        prepareParamForFeaturedDeals();

        // The lambda reads featuredDealPage when the Observable is subscribed, not when it is
        // built, so the page sent is whatever the counter holds at subscription. The same holds
        // for every paged lambda in this class.
        return Observable.create((subscriber) -> {
            wsFeaturedDeals.setObservableEmitter(subscriber);
            wsFeaturedDeals.setPage(featuredDealPage);
            wsFeaturedDeals.getPromotionData();
        });
    }

    /**
     * Undoes the increment made by a failed load-more. For example, the counter is 2 after a
     * failed load-more, drops back to 1 here, and the next load-more asks for page 2 again.
     */
    public void onFeatureDealLoadMoreError() {
        featuredDealPage--;
    }


    /**
     * Sets no filters of its own. It relies on prepareParamForFeaturedDeals having already run on
     * wsFeaturedDeals through executeGetFeaturedDeals.
     */
    public Observable<PromotionDataResponse> executeLoadFeaturedDealsMore() {
        featuredDealPage++;
        return Observable.create((subscriber) -> {
            wsFeaturedDeals.setObservableEmitter(subscriber);
            wsFeaturedDeals.setPage(featuredDealPage);
            wsFeaturedDeals.getPromotionData();
        });
    }

    public Observable<PromotionDataResponse> executeGetExclusiveForSingtelUsers() {
        exclusivePage = 1;
        // Adds the fixed sub-type filter on top of the common defaults before the first page is
        // requested.
        prepareParamForExclusiveSingtelUsers();

        return Observable.create((subscriber) -> {
            wsExclusiveForSingtelUsers.setObservableEmitter(subscriber);
            wsExclusiveForSingtelUsers.setPage(exclusivePage);
            wsExclusiveForSingtelUsers.getPromotionData();
        });
    }

    public void onExclusiveSingtelLoadMoreError() {
        exclusivePage--;
    }

    /**
     * Keeps the sub-type filter set by the first load, because wsExclusiveForSingtelUsers is
     * reused unchanged.
     */
    public Observable<PromotionDataResponse> executeLoadExclusiveForSingtelUsersMore() {
        exclusivePage++;
        return Observable.create((subscriber) -> {
            wsExclusiveForSingtelUsers.setObservableEmitter(subscriber);
            wsExclusiveForSingtelUsers.setPage(exclusivePage);
            wsExclusiveForSingtelUsers.getPromotionData();
        });

    }

    /**
     * Counts pages in fishingLoheiPage. The caller's dealType is set as the sub-type filter after
     * the common defaults, and later load-more calls keep it because they reuse wsGetFromDealType.
     */
    public Observable<PromotionDataResponse> executeGetFromDealType(String dealType) {
        fishingLoheiPage = 1;
        prepareCommonParam(wsGetFromDealType);
        wsGetFromDealType.setFilterSubTDBtype(dealType);

        return Observable.create((subscriber) -> {
            wsGetFromDealType.setObservableEmitter(subscriber);
            wsGetFromDealType.setPage(fishingLoheiPage);
            wsGetFromDealType.getPromotionData();
        });
    }


    public void onFromDealTypeLoadMoreError() {
        fishingLoheiPage--;
    }


    public Observable<PromotionDataResponse> executeLoadFromDealTypeMore() {
        fishingLoheiPage++;
        return Observable.create((subscriber) -> {
            wsGetFromDealType.setObservableEmitter(subscriber);
            wsGetFromDealType.setPage(fishingLoheiPage);
            wsGetFromDealType.getPromotionData();
        });

    }

    public Observable<List<RestaurantPromotionSingleItem>> executeGetInspiredDeals() {
        return executeLoadInspiredListingCommon(false);
    }


    /**
     * Inspired lists keep no page counter, so there is nothing here to roll back.
     */
    public void onInspiredLoadMoreError() {

    }

    public Observable<List<RestaurantPromotionSingleItem>> executeLoadInspiredDealsMore() {
        return executeLoadInspiredListingCommon(true);
    }

    public Observable<PromotionDataResponse> executeGetOnlyForTodayDeals() {
        onlyForTodayPage = 1;
        // Adds the only-today flag on top of the common defaults.
        prepareParamForOnlyForTodayDeals();

        return Observable.create((subscriber) -> {
            wsOnlyForTodayDeals.setObservableEmitter(subscriber);
            wsOnlyForTodayDeals.setPage(onlyForTodayPage);
            wsOnlyForTodayDeals.getPromotionData();
        });

    }


    public Observable<PromotionDataResponse> executeLoadOnlyForTodayDealsMore() {
        onlyForTodayPage++;
        return Observable.create((subscriber) -> {
            wsOnlyForTodayDeals.setObservableEmitter(subscriber);
            wsOnlyForTodayDeals.setPage(onlyForTodayPage);
            wsOnlyForTodayDeals.getPromotionData();
        });

    }


    public Observable<PromotionDataResponse> executeGetMostPopularDeals() {
        mostPopularPage = 1;
        // Uses only the common defaults, so this list is ordered by current_cover in descending
        // order.
        prepareParamForMostPopularDeals();

        return Observable.create((subscriber) -> {
            wsMostPopularDeals.setObservableEmitter(subscriber);
            wsMostPopularDeals.setPage(mostPopularPage);
            wsMostPopularDeals.getPromotionData();
        });

    }

    public void onMostPopularLoadMoreError() {
        mostPopularPage--;
    }


    public Observable<PromotionDataResponse> executeLoadMostPopularDealsMore() {
        mostPopularPage++;
        return Observable.create((subscriber) -> {
            wsMostPopularDeals.setObservableEmitter(subscriber);
            wsMostPopularDeals.setPage(mostPopularPage);
            wsMostPopularDeals.getPromotionData();
        });

    }

    public Observable<PromotionDataResponse> executeGetDealsNearYou(double latitude, double longitude, String neighbourhood) {
        dealNearYouPage = 1;


        // Chooses between a neighbourhood filter and a coordinate-plus-distance filter, and
        // switches the sort to distance.
        prepareParamForDealNearYou(latitude, longitude, neighbourhood);

        return Observable.create((subscriber) -> {
            wsDealNearYou.setObservableEmitter(subscriber);
            wsDealNearYou.setPage(dealNearYouPage);
            wsDealNearYou.getPromotionData();
        });

    }

    public void onDealNearYouLoadMoreError() {
        dealNearYouPage--;
    }

    public Observable<PromotionDataResponse> executeLoadDealsNearYouMore(double latitude, double longitude, String neighbourhood) {
        dealNearYouPage++;

        // Unlike most load-more methods, this one rebuilds the filters on every call. A changed
        // location or neighbourhood therefore takes effect from the next page.
        prepareParamForDealNearYou_More(latitude, longitude, neighbourhood);

        return Observable.create((subscriber) -> {
            wsDealNearYou.setObservableEmitter(subscriber);
            wsDealNearYou.setPage(dealNearYouPage);
            wsDealNearYou.getPromotionData();
        });

    }

    public Observable<PromotionDataResponse> executeLoadDealsNearYouMore(double latitude, double longitude, String neighbourhood,int page) {
        // Sets the counter to the given page instead of incrementing it. A later call to the
        // three-argument overload continues from there: passing page 4 here makes that next
        // request ask for page 5.
        dealNearYouPage = page;

        prepareParamForDealNearYou_More(latitude, longitude, neighbourhood);

        return Observable.create((subscriber) -> {
            wsDealNearYou.setObservableEmitter(subscriber);
            wsDealNearYou.setPage(dealNearYouPage);
            wsDealNearYou.getPromotionData();
        });

    }

    public Observable<PromotionDataResponse> executeGetSimilarDealList(PromotionItem promotionItem) {
        prepareCommonParam(wsSimilarDeals);
        similarDealPage = 1;

        return Observable.create((subscriber) -> {
            wsSimilarDeals.setObservableEmitter(subscriber);
            // The deal-type filter is set only when both the item and its tabledb deal are
            // present. Otherwise the sub-type filter already on wsSimilarDeals is left untouched.
            if (promotionItem!=null  && promotionItem.getTabledbDeal()!=null){
                wsSimilarDeals.setFilterSubTDBtype(promotionItem.getTabledbDeal().getDealType());
            }

            wsSimilarDeals.setPage(similarDealPage);
            wsSimilarDeals.getPromotionData();
        });

    }

    public void onSimilarDealLoadMoreError() {
        similarDealPage--;
    }

    /**
     * Keeps whatever sub-type filter the first load put on wsSimilarDeals.
     */
    public Observable<PromotionDataResponse> executeLoadSimilarDealMore() {
        similarDealPage++;
        return Observable.create((subscriber) -> {
            wsSimilarDeals.setObservableEmitter(subscriber);
            wsSimilarDeals.setPage(similarDealPage);
            wsSimilarDeals.getPromotionData();
        });

    }


    public Observable<PromotionTabledbResponse> executeGetOtherDealsOfRestaurant(String tabledbId) {
        otherDealOfRestaurantPage =1;
        return Observable.create((subscriber) -> {
            wsGetPromotionTabledb.setObservableEmitter(subscriber);
            // The restaurant id is set only on first load. executeLoadOtherDealsOfRestaurantMore
            // depends on the id still held by wsGetPromotionTabledb.
            wsGetPromotionTabledb.setmTabledbId(tabledbId);
            wsGetPromotionTabledb.setPage(otherDealOfRestaurantPage);
            wsGetPromotionTabledb.getPromotionTabledb();
        });
    }

    public Observable<PromotionTabledbResponse> executeLoadOtherDealsOfRestaurantMore() {
        otherDealOfRestaurantPage++;

        return Observable.create((subscriber) -> {
            wsGetPromotionTabledb.setObservableEmitter(subscriber);
            wsGetPromotionTabledb.setPage(otherDealOfRestaurantPage);
            wsGetPromotionTabledb.getPromotionTabledb();
        });
    }

    public Observable<PromotionTabledbSingleResponse> executeGetDealDetail(String tabledbId) {
        // Not paged. A single deal is fetched by its tabledb id.
        return Observable.create((subscriber) -> {
            wsGetPromotionTabledbSingle.setObservableEmitter(subscriber);
            // The size string has the same form as in prepareCommonParam, e.g. "20x20" when
            // maxImageSize is 20.
            wsGetPromotionTabledbSingle.getPromotionTabledbSingle(tabledbId,String.format("%dx%d",AppConstants.maxImageSize,AppConstants.maxImageSize));
        });
    }

    /**
     * Common defaults: sort by current_cover in descending order, filter type tabledb, and a
     * square image size built from maxImageSize.
     */
    private void prepareCommonParam(WSGetPromotionData wsDeals) {
        // Lists that need another order, such as the near-you list, set their sort after this
        // call, so it must run first.
        wsDeals.setSort("current_cover");
        wsDeals.setSortDesc("true");
        wsDeals.setFilterType("tabledb");
        wsDeals.setImageSize(String.format("%dx%d", AppConstants.maxImageSize, AppConstants.maxImageSize));
    }

    private void prepareParamForDealNearYou(double latitude, double longitude, String neighbourhood) {
        prepareCommonParam(wsDealNearYou);
        // Clears the sort, neighbourhood, coordinates and distance left over from earlier calls.
        // The request object is reused and only one of the two filter modes is set below.
        wsDealNearYou.setSort(null);
        wsDealNearYou.setFilterNeighbourhood(null);
        wsDealNearYou.setLatitude(null);
        wsDealNearYou.setLongitude(null);
        wsDealNearYou.setFilterDistance(null);
        // Nearest first: the distance sort in ascending order replaces the common current_cover
        // descending sort.
        wsDealNearYou.setSort("distance");
        wsDealNearYou.setSortDesc("false");
        // TextUtils.isEmpty already covers both null and empty. A non-empty name filters by
        // neighbourhood alone, and the latitude and longitude are ignored. A null or empty name
        // falls back to the coordinates with a distance filter of 3.0.
        if (!TextUtils.isEmpty(neighbourhood) && neighbourhood.length() != 0) {
            Logger.info("prepareParamForDealNearYou_neighborhood" + neighbourhood);
            wsDealNearYou.setFilterNeighbourhood(neighbourhood);
        } else {
            Logger.info("prepareParamForDealNearYou" + neighbourhood);
            wsDealNearYou.setLatitude(latitude);
            wsDealNearYou.setLongitude(longitude);
            wsDealNearYou.setFilterDistance(3.0);
        }

    }

    /**
     * Builds the same filters as prepareParamForDealNearYou. Only its log messages differ.
     */
    private void prepareParamForDealNearYou_More(double latitude, double longitude, String neighbourhood) {
        prepareCommonParam(wsDealNearYou);
        wsDealNearYou.setSort(null);
        wsDealNearYou.setFilterNeighbourhood(null);
        wsDealNearYou.setLatitude(null);
        wsDealNearYou.setLongitude(null);
        wsDealNearYou.setFilterDistance(null);
        wsDealNearYou.setSort("distance");
        wsDealNearYou.setSortDesc("false");
        Logger.info("prepareParamForDealNearYou_" + neighbourhood + "|" + latitude);
        if (!TextUtils.isEmpty(neighbourhood) && neighbourhood.length() != 0) {
            Logger.info("prepareParamForDealNearYou_More_neighborhood" + neighbourhood);
            wsDealNearYou.setFilterNeighbourhood(neighbourhood);
        } else {
            Logger.info("prepareParamForDealNearYou_More" + neighbourhood);
            wsDealNearYou.setLatitude(latitude);
            wsDealNearYou.setLongitude(longitude);
            wsDealNearYou.setFilterDistance(3.0);
        }

    }

    private void prepareParamForExclusiveSingtelUsers() {
        prepareCommonParam(wsExclusiveForSingtelUsers);
        // The fixed sub-type string selects the exclusive-users list.
        wsExclusiveForSingtelUsers.setFilterSubTDBtype("Singtel Exclusive");
    }

    private void prepareParamForFeaturedDeals() {
        prepareCommonParam(wsFeaturedDeals);
        // Marks the request to return featured deals only, on top of the common defaults.
        wsFeaturedDeals.setFilterByFeaturedDeals(true);
    }

    private void prepareParamForInspiredDeals() {
        prepareCommonParam(wsInspiredDeals);
    }

    private void prepareParamForMostPopularDeals() {
        prepareCommonParam(wsMostPopularDeals);
    }

    private void prepareParamForOnlyForTodayDeals() {
        prepareCommonParam(wsOnlyForTodayDeals);
        // Marks the request to return only-today deals, on top of the common defaults.
        wsOnlyForTodayDeals.setFilterByOnlyToday(true);
    }



    // Always emits an empty list, whether loading or loading more
    private Observable<List<RestaurantPromotionSingleItem>> executeLoadInspiredListingCommon(boolean isLoadMore) {
        return Observable.just(new ArrayList<>());
    }
}
