package hgwr.android.app.mvp.model.deal;

import android.text.TextUtils;

import d.a.c_2;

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

/**
 * Each list keeps its own page counter and its own request object, so the parameters and page of
 * one list never leak into another. A load-more call increments its counter before the request.
 * The matching onXxxLoadMoreError call steps the counter back, so a retry asks for the same page
 * again.
 */
public class DealModelImpl extends ResponseObserver {
    int exclusivePage = 1;
    int featuredDealPage = 1;
    int mostPopularPage = 1;
    int onlyForTodayPage = 1;
    int dealNearYouPage = 1;
    int similarDealPage = 1;
    int otherDealOfRestaurantPage = 1;
    int fishingLoheiPage = 1;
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



    /**
     * Resets the counter to 1 and rebuilds the parameters. Pagination restarts from the first
     * page.
     */
    public c_2<PromotionDataResponse> executeGetFeaturedDeals() {
        featuredDealPage = 1;
        prepareParamForFeaturedDeals();

        return c_2.c((subscriber) -> {
            wsFeaturedDeals.setObservableEmitter(subscriber);
            wsFeaturedDeals.getPromotionData();
        });
    }

    /**
     * Undoes the increment made by executeLoadFeaturedDealsMore after a failed request.
     */
    public void onFeatureDealLoadMoreError() {
        featuredDealPage--;
    }


    /**
     * Relies on the parameters set by executeGetFeaturedDeals. Only the page changes here.
     */
    public c_2<PromotionDataResponse> executeLoadFeaturedDealsMore() {
        featuredDealPage++;
        return c_2.c((subscriber) -> {
            wsFeaturedDeals.setObservableEmitter(subscriber);
            wsFeaturedDeals.setPage(featuredDealPage);
            wsFeaturedDeals.getPromotionData();
        });
    }

    public c_2<PromotionDataResponse> executeGetExclusiveForSingtelUsers() {
        exclusivePage = 1;
        prepareParamForExclusiveSingtelUsers();

        return c_2.c((subscriber) -> {
            wsExclusiveForSingtelUsers.setObservableEmitter(subscriber);
            wsExclusiveForSingtelUsers.getPromotionData();
        });
    }

    public void onExclusiveSingtelLoadMoreError() {
        exclusivePage--;
    }

    public c_2<PromotionDataResponse> executeLoadExclusiveForSingtelUsersMore() {
        exclusivePage++;
        return c_2.c((subscriber) -> {
            wsExclusiveForSingtelUsers.setObservableEmitter(subscriber);
            wsExclusiveForSingtelUsers.setPage(exclusivePage);
            wsExclusiveForSingtelUsers.getPromotionData();
        });

    }

    /**
     * fishingLoheiPage is the page counter for this deal-type list. dealType is the only filter
     * added on top of the common parameters.
     */
    public c_2<PromotionDataResponse> executeGetFromDealType(String dealType) {
        fishingLoheiPage = 1;
        prepareCommonParam(wsGetFromDealType);
        wsGetFromDealType.setFilterSubTDBtype(dealType);

        return c_2.c((subscriber) -> {
            wsGetFromDealType.setObservableEmitter(subscriber);
            wsGetFromDealType.setPage(fishingLoheiPage);
            wsGetFromDealType.getPromotionData();
        });
    }


    public void onFromDealTypeLoadMoreError() {
        fishingLoheiPage--;
    }


    /**
     * Reuses the deal type given to the last executeGetFromDealType call.
     */
    public c_2<PromotionDataResponse> executeLoadFromDealTypeMore() {
        fishingLoheiPage++;
        return c_2.c((subscriber) -> {
            wsGetFromDealType.setObservableEmitter(subscriber);
            wsGetFromDealType.setPage(fishingLoheiPage);
            wsGetFromDealType.getPromotionData();
        });

    }

    public c_2<List<RestaurantPromotionSingleItem>> executeGetInspiredDeals() {
        return executeLoadInspiredListingCommon(false);
    }


    /**
     * Left empty because the inspired list has no page counter to roll back.
     */
    public void onInspiredLoadMoreError() {

    }

    public c_2<List<RestaurantPromotionSingleItem>> executeLoadInspiredDealsMore() {
        return executeLoadInspiredListingCommon(true);
    }

    public c_2<PromotionDataResponse> executeGetOnlyForTodayDeals() {
        onlyForTodayPage = 1;
        prepareParamForOnlyForTodayDeals();

        return c_2.c((subscriber) -> {
            wsOnlyForTodayDeals.setObservableEmitter(subscriber);
            wsOnlyForTodayDeals.getPromotionData();
        });

    }


    /**
     * This list has no error rollback, so a failed load-more still leaves the counter advanced.
     */
    public c_2<PromotionDataResponse> executeLoadOnlyForTodayDealsMore() {
        onlyForTodayPage++;
        return c_2.c((subscriber) -> {
            wsOnlyForTodayDeals.setObservableEmitter(subscriber);
            wsOnlyForTodayDeals.setPage(onlyForTodayPage);
            wsOnlyForTodayDeals.getPromotionData();
        });

    }


    public c_2<PromotionDataResponse> executeGetMostPopularDeals() {
        mostPopularPage = 1;
        prepareParamForMostPopularDeals();

        return c_2.c((subscriber) -> {
            wsMostPopularDeals.setObservableEmitter(subscriber);
            wsMostPopularDeals.getPromotionData();
        });

    }

    public void onMostPopularLoadMoreError() {
        mostPopularPage--;
    }


    public c_2<PromotionDataResponse> executeLoadMostPopularDealsMore() {
        mostPopularPage++;
        return c_2.c((subscriber) -> {
            wsMostPopularDeals.setObservableEmitter(subscriber);
            wsMostPopularDeals.setPage(mostPopularPage);
            wsMostPopularDeals.getPromotionData();
        });

    }

    /**
     * Always starts at page 1 and rebuilds the location or neighbourhood filter from the
     * arguments.
     */
    public c_2<PromotionDataResponse> executeGetDealsNearYou(double latitude, double longitude, String neighbourhood) {
        dealNearYouPage = 1;


        prepareParamForDealNearYou(latitude, longitude, neighbourhood);

        return c_2.c((subscriber) -> {
            wsDealNearYou.setObservableEmitter(subscriber);
            wsDealNearYou.setPage(dealNearYouPage);
            wsDealNearYou.getPromotionData();
        });

    }

    public void onDealNearYouLoadMoreError() {
        dealNearYouPage--;
    }

    public c_2<PromotionDataResponse> executeLoadDealsNearYouMore(double latitude, double longitude, String neighbourhood) {
        dealNearYouPage++;

        prepareParamForDealNearYou_More(latitude, longitude, neighbourhood);

        return c_2.c((subscriber) -> {
            wsDealNearYou.setObservableEmitter(subscriber);
            wsDealNearYou.setPage(dealNearYouPage);
            wsDealNearYou.getPromotionData();
        });

    }

    /**
     * Sets the counter to the given page directly. A later load-more without a page continues from
     * page + 1.
     */
    public c_2<PromotionDataResponse> executeLoadDealsNearYouMore(double latitude, double longitude, String neighbourhood,int page) {
        dealNearYouPage = page;

        prepareParamForDealNearYou_More(latitude, longitude, neighbourhood);

        return c_2.c((subscriber) -> {
            wsDealNearYou.setObservableEmitter(subscriber);
            wsDealNearYou.setPage(dealNearYouPage);
            wsDealNearYou.getPromotionData();
        });

    }

    /**
     * The common parameters and the page reset run immediately. The deal-type filter is set only
     * inside the lambda.
     */
    public c_2<PromotionDataResponse> executeGetSimilarDealList(PromotionItem promotionItem) {
        prepareCommonParam(wsSimilarDeals);
        similarDealPage = 1;

        return c_2.c((subscriber) -> {
            wsSimilarDeals.setObservableEmitter(subscriber);
            // If the item or its deal is null, any deal type left on wsSimilarDeals by an earlier
            // call stays in place.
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

    public c_2<PromotionDataResponse> executeLoadSimilarDealMore() {
        similarDealPage++;
        return c_2.c((subscriber) -> {
            wsSimilarDeals.setObservableEmitter(subscriber);
            wsSimilarDeals.setPage(similarDealPage);
            wsSimilarDeals.getPromotionData();
        });

    }


    /**
     * The restaurant id is stored on the request object only here.
     */
    public c_2<PromotionTabledbResponse> executeGetOtherDealsOfRestaurant(String tabledbId) {
        otherDealOfRestaurantPage =1;
        return c_2.c((subscriber) -> {
            wsGetPromotionTabledb.setObservableEmitter(subscriber);
            wsGetPromotionTabledb.setmTabledbId(tabledbId);
            wsGetPromotionTabledb.getPromotionTabledb();
        });
    }

    /**
     * Must follow executeGetOtherDealsOfRestaurant, because it reuses the restaurant id stored by
     * that call.
     */
    public c_2<PromotionTabledbResponse> executeLoadOtherDealsOfRestaurantMore() {
        otherDealOfRestaurantPage++;

        return c_2.c((subscriber) -> {
            wsGetPromotionTabledb.setObservableEmitter(subscriber);
            wsGetPromotionTabledb.setPage(otherDealOfRestaurantPage);
            wsGetPromotionTabledb.getPromotionTabledb();
        });
    }

    public c_2<PromotionTabledbSingleResponse> executeGetDealDetail(String tabledbId) {
        return c_2.c((subscriber) -> {
            wsGetPromotionTabledbSingle.setObservableEmitter(subscriber);
            // The size string has the same form as in prepareCommonParam, e.g. "20x20" when
            // maxPageSize is 20.
            wsGetPromotionTabledbSingle.getPromotionTabledbSingle(tabledbId,String.format("%dx%d",AppConstants.maxPageSize,AppConstants.maxPageSize));
        });
    }

    /**
     * Common defaults: sort by current_cover in descending order, filter type tabledb, and a
     * square image size built from maxPageSize.
     */
    private void prepareCommonParam(WSGetPromotionData wsDeals) {
        wsDeals.setSort("current_cover");
        wsDeals.setSortDesc("true");
        wsDeals.setFilterType("tabledb");
        wsDeals.setImageSize(String.format("%dx%d", AppConstants.maxPageSize, AppConstants.maxPageSize));
    }

    /**
     * wsDealNearYou is reused between calls, so every location field is cleared first. Without
     * this, a stale neighbourhood or stale coordinates from an earlier call would combine with the
     * new ones. The clearing also overrides the common sort with ascending distance.
     */
    private void prepareParamForDealNearYou(double latitude, double longitude, String neighbourhood) {
        prepareCommonParam(wsDealNearYou);
        wsDealNearYou.setSort(null);
        wsDealNearYou.setFilterNeighbourhood(null);
        wsDealNearYou.setLatitude(null);
        wsDealNearYou.setLongitude(null);
        wsDealNearYou.setFilterDistance(null);
        wsDealNearYou.setSort("distance");
        wsDealNearYou.setSortDesc("false");
        // A non-empty neighbourhood takes precedence, and latitude and longitude are then ignored.
        // Otherwise the coordinates are sent with a filter distance of 3.0.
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
     * Applies the same clearing and the same neighbourhood-or-coordinates choice as
     * prepareParamForDealNearYou, for load-more requests.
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
        wsExclusiveForSingtelUsers.setFilterSubTDBtype("Singtel Exclusive");
    }

    private void prepareParamForFeaturedDeals() {
        prepareCommonParam(wsFeaturedDeals);
        wsFeaturedDeals.setFilterByFeaturedDeals(true);
    }

    /**
     * Not called by the inspired listing, which never sends a request.
     */
    private void prepareParamForInspiredDeals() {
        prepareCommonParam(wsInspiredDeals);
    }

    private void prepareParamForMostPopularDeals() {
        prepareCommonParam(wsMostPopularDeals);
    }

    private void prepareParamForOnlyForTodayDeals() {
        prepareCommonParam(wsOnlyForTodayDeals);
        wsOnlyForTodayDeals.setFilterByOnlyToday(true);
    }



    // Always emits an empty list, whether loading or loading more
    private c_2<List<RestaurantPromotionSingleItem>> executeLoadInspiredListingCommon(boolean isLoadMore) {
        return c_2.n(new ArrayList<>());
    }
}
