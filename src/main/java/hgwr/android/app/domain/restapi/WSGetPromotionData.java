/*
 * Queries promotion data with paging and optional filters held in mutable fields set through the
 * setters. buildRequestParams turns each set field into a query key, adds the fixed keys and signs
 * the map. It runs inside startApiAfterAuthenticate, so setters must be called before
 * getPromotionData, and their values are read at send time. When a TDB deal type filter is set,
 * postResponse stamps it as the sort deal type on each returned promotion's tabledb deal before
 * passing the response to the base class.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.promotions.PromotionDataResponse;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetPromotionData extends RestClient<PromotionDataResponse> {
    public interface GetPromotionDataService {
        @GET("/promotions/data")
        void getPromotionData(@QueryMap HashMap<String, String> requestData, Callback<PromotionDataResponse> response);
    }

    private String sort;
    private String sortDesc;

    /**
     * These defaults give page 1 of 10 results when setPage and setPerPage are never called; both
     * keys are sent on every request.
     */
    private int page = 1;
    private int perPage = 10;

    private String imageSize;
    private String filterName;
    private String filterSubtype;
    private String filterSubTDBtype;
    private String filterType;
    private String filterCategory;
    private String filterCuisine;
    private String filterNeighbourhood;
    private String filterSuitableFor;
    /**
     * Boxed so that null means the filter is left out of the request; the Double and Boolean
     * fields are tested against null, while the String fields go through checkNotEmptyValue.
     */
    private Double filterDistance;
    private Double latitude;
    private Double longitude;
    private String validDate;
    private Boolean filterByFeaturedDeals;
    private Boolean filterByOnlyToday;
    private boolean includeUpcoming;

    public WSGetPromotionData() {
        SUB_URL = getSubURL("/promotions/data");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestData = super.buildRequestParams();

        requestData.put("page", String.valueOf(page));
        requestData.put("per_page", String.valueOf(perPage));

        if (checkNotEmptyValue(sort)) {
            requestData.put("sort_by", sort);
        }

        // A caller-supplied validDate is sent as is; when it is empty, the block further down
        // fills valid_date with the current time in seconds instead.
        if (checkNotEmptyValue(validDate)) {
            requestData.put("valid_date", validDate);
        }

        // The name filter is sent under the autocomplete key, not under a filter_ key.
        if (checkNotEmptyValue(filterName)) {
            requestData.put("autocomplete", filterName);
        }

        if (checkNotEmptyValue(filterType)) {
            requestData.put("filter_type", filterType);
        }

        if (checkNotEmptyValue(filterSubtype)) {
            requestData.put("filter_subtype", filterSubtype);
        }

        if (checkNotEmptyValue(filterSubTDBtype)) {
            requestData.put("filter_tdb_deal_type", filterSubTDBtype);
        }

        if (checkNotEmptyValue(filterCategory)) {
            requestData.put("filter_category", filterCategory);
        }

        if (checkNotEmptyValue(filterCuisine)) {
            requestData.put("filter_cuisine", filterCuisine);
        }

        if (checkNotEmptyValue(filterNeighbourhood)) {
            requestData.put("filter_neighbourhood", filterNeighbourhood);
        }

        if (checkNotEmptyValue(filterSuitableFor)) {
            requestData.put("filter_suitable_for", filterSuitableFor);
        }

        if (filterDistance != null) {
            requestData.put("filter_distance", String.valueOf(filterDistance));
        }

        if (latitude != null) {
            requestData.put("latitude", String.valueOf(latitude));
        }

        if (longitude != null) {
            requestData.put("longitude", String.valueOf(longitude));
        }

        // Three states: null leaves the key out, true sends "true" and false sends "false";
        // filterByOnlyToday below works the same way.
        if (filterByFeaturedDeals != null) {
            if (filterByFeaturedDeals)
                requestData.put("filter_by_featured_deal", String.valueOf(filterByFeaturedDeals));
            else requestData.put("filter_by_featured_deal", String.valueOf(false));
        }

        if (filterByOnlyToday != null) {
            if (filterByOnlyToday)
                requestData.put("filter_by_only_today", String.valueOf(filterByOnlyToday));
            else requestData.put("filter_by_only_today", String.valueOf(false));
        }

        if (checkNotEmptyValue(imageSize)) {
            requestData.put("image_sizes", imageSize);
        }

        if (checkNotEmptyValue(sortDesc)) {
            requestData.put("sort_reverse", sortDesc);
        }

        // Fixed value, put on every request.
        requestData.put("include_upcoming", "true");

        // Example: a validDate of null or "" gives valid_date equal to
        // AppUtils.currentTimeSeconds() at build time; a set validDate skips this and keeps the
        // value put above.
        if (TextUtils.isEmpty(validDate) || validDate.length() == 0)
            requestData.put("valid_date", String.valueOf(AppUtils.currentTimeSeconds()));

        // Fixed partner code and fully redeemed filter, put on every request.
        requestData.put("filter_partner_code", "hgwmobile");
        requestData.put("filter_fully_redeemed", "true");

        // Signing comes last so that addSignature receives every key put above; a key added after
        // this call would not pass through it.
        return addSignature(requestData);
    }

    public String getFilterSubTDBtype() {
        return filterSubTDBtype;
    }

    public void getPromotionData() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPromotionDataService.class).getPromotionData(requestData, this);
    }

    @Override
    protected void postResponse(Object responseObj) {
        // Runs only when a TDB deal type filter was set and the response is a
        // PromotionDataResponse, so any other response object passes through unchanged.
        if (checkNotEmptyValue(filterSubTDBtype) && (responseObj instanceof PromotionDataResponse)) {
            List<RestaurantPromotionSingleItem> promotionList = ((PromotionDataResponse) responseObj).getPromotions();
            if (promotionList != null && promotionList.size() > 0) {
                // Each promotion's tabledb deal gets the filter value: a filter of "X" sets the
                // sort deal type "X" on every item. A null or empty list skips the loop.
                for (RestaurantPromotionSingleItem promotionSingle : promotionList
                        ) {
                    promotionSingle.getPromotion().getTabledbDeal().setSortDealType(filterSubTDBtype);

                }
            }
        }
        // Always reached, so the base class gets the response whether or not it was changed above.
        super.postResponse(responseObj);
    }

    public void setFilterByFeaturedDeals(Boolean filterByFeaturedDeals) {
        this.filterByFeaturedDeals = filterByFeaturedDeals;
    }

    public void setFilterByOnlyToday(Boolean filterByOnlyToday) {
        this.filterByOnlyToday = filterByOnlyToday;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public void setFilterCuisine(String filterCuisine) {
        this.filterCuisine = filterCuisine;
    }

    public void setFilterDistance(Double filterDistance) {
        this.filterDistance = filterDistance;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterNeighbourhood(String filterNeighbourhood) {
        this.filterNeighbourhood = filterNeighbourhood;
    }

    public void setFilterSubTDBtype(String filterSubTDBtype) {
        this.filterSubTDBtype = filterSubTDBtype;
    }

    public void setFilterSubtype(String filterSubtype) {
        this.filterSubtype = filterSubtype;
    }

    public void setFilterSuitableFor(String filterSuitableFor) {
        this.filterSuitableFor = filterSuitableFor;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setIncludeUpcoming(Boolean includeUpcoming) {
        this.includeUpcoming = includeUpcoming;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Overrides the base setter and stores into this class's own field, which buildRequestParams
     * reads.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortDesc(String sortDesc) {
        this.sortDesc = sortDesc;
    }

    /**
     * Expected as a string; when it is left empty, the current time in seconds is sent instead.
     */
    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
