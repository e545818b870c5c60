/*
 * Sends one GET request for a page of restaurants, narrowed by filters that callers set through
 * the setters before calling fetchRestaurants. fetchRestaurants only calls the base client's
 * authentication check. The request is built and sent in the overridden startApiAfterAuthenticate,
 * which turns the fields into a signed query map and passes this object as the Retrofit callback.
 * A response then comes back through postResponse, which stamps the cuisine filter onto it before
 * handing it to the base class. The fields are read only when the map is built, so a setter called
 * after that has no effect on a request already in flight.
 */
package hgwr.android.app.domain.restapi;

import app.log.Logger;

import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;
import java.util.Locale;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSRestaurants extends RestClient<RestaurantsResponse> {

    /**
     * Both values are sent on every request, so a fresh instance asks for the first page of ten
     * results.
     */
    private int page = 1;
    private int perPage = 10;
    /**
     * Boxed and String fields use null to mean "leave the parameter out", so every optional filter
     * starts out unsent.
     */
    private Integer userId;
    private String imageSizes;
    private String sortBy;
    private Boolean isSortReverse;

    private String filterTerm;
    private String filterPremiumKeyword;
    private Boolean isFilterNearby;
    private Boolean isFilterPromotionNearby;
    private String filterSecondaryStatus;
    private String filterNeighbourhood;
    private Float filterRadius;
    private Double filterLatitude;
    private Double filterLongitude;
    private String filterCity;
    private String filterState;
    private String filterCuisine;
    private String filterSuitableFor;
    private String filterDish;
    private String filterCategory;
    private Integer filterPriceLow;
    private Integer filterPriceHigh;

    private String filterTableDbDealType;
    private String filterPromotionType;
    /**
     * This flag defaults to true, unlike the other optional filters, so
     * filter_is_bookable_tdb=true is sent unless the setter is given null; passing false sends the
     * literal "false".
     */
    private Boolean filterIsBookableTdb = true;
    private Integer filterBookingTimeslot;
    private Integer filterBookingPax;
    private String filterBookingDate;
    private Boolean isFilterIsHgwClient;
    private String filterOpenAt;
    private Boolean includeSimilarBusinessTimeslots;
    private String filterByTabledbIds;
    private String filterBuildingName;
    private String filterLocation;

    /**
     * Set the paging and filter fields before calling this, because their values are copied into
     * the query only once the request is built.
     */
    public void fetchRestaurants() {
        checkAuthenticateToCallApi();
    }

    /**
     * SUB_URL is fixed here because this endpoint's path does not depend on any filter.
     */
    public WSRestaurants() {
        this.SUB_URL = getSubURL("/restaurants/data");
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The map is rebuilt on every call, so it reflects whatever the fields hold at that
        // moment.
        HashMap<String, String> params = buildRequestParams();
        // Passing this as the Callback routes the result back into this client.
        getRestAdapter().create(GetRestaurantsService.class).getRestaurants(params, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Entries put below replace any base entry with the same key.
        HashMap<String, String> params = super.buildRequestParams();

        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));

        if (userId != null) {
            params.put("user_id", String.valueOf(userId));
        }

        // String filters go through checkNotEmptyValue, while boxed filters only need to be
        // non-null; image_sizes is the only optional key that falls back to a default ("150x150")
        // instead of being left out.
        if (checkNotEmptyValue(imageSizes)) {
            params.put("image_sizes", imageSizes);
        } else {
            params.put("image_sizes", "150x150");
        }

        if (checkNotEmptyValue(sortBy)) {
            params.put("sort_by", sortBy);
        }

        if (isSortReverse != null) {
            params.put("sort_reverse", String.valueOf(isSortReverse));
        }

        if (checkNotEmptyValue(filterTerm)) {
            params.put("filter_term", filterTerm);
        }

        if (checkNotEmptyValue(filterPremiumKeyword)) {
            params.put("filter_premium_keyword", filterPremiumKeyword);
        }

        if (isFilterNearby != null) {
            params.put("filter_nearby", String.valueOf(isFilterNearby));
        }

        if (isFilterPromotionNearby != null) {
            params.put("filter_promotion_nearby", String.valueOf(isFilterPromotionNearby));
        }

        if (checkNotEmptyValue(filterSecondaryStatus)) {
            params.put("filter_secondary_status", filterSecondaryStatus);
        }

        // Only a null check guards this key, so an empty neighbourhood string is still sent, as an
        // empty value.
        if (filterNeighbourhood != null) {
            params.put("filter_neighbourhood", String.valueOf(filterNeighbourhood));
        }

        if (filterRadius != null) {
            // Locale.US keeps the decimal separator a dot on every device locale, and %.1f keeps
            // one decimal place: 3f becomes "3.0" and 1.5f becomes "1.5".
            params.put("filter_radius", String.format(Locale.US, "%.1f", filterRadius));
        }

        if (filterLatitude != null) {
            // String.valueOf on a Double gives the full default text form, for example 1.3521
            // becomes "1.3521", with no rounding as the radius gets.
            params.put("filter_latitude", String.valueOf(filterLatitude));
        }

        if (filterLongitude != null) {
            params.put("filter_longitude", String.valueOf(filterLongitude));
        }

        if (checkNotEmptyValue(filterCity)) {
            params.put("filter_city", filterCity);
        }

        if (checkNotEmptyValue(filterState)) {
            params.put("filter_state", filterState);
        }

        if (checkNotEmptyValue(filterCuisine)) {
            params.put("filter_cuisine", filterCuisine);
        }

        if (checkNotEmptyValue(filterSuitableFor)) {
            params.put("filter_suitable_for", filterSuitableFor);
        }

        if (checkNotEmptyValue(filterTableDbDealType)) {
            params.put("filter_tdb_deal_type", filterTableDbDealType);
        }

        if (checkNotEmptyValue(filterCategory)) {
            params.put("filter_category", filterCategory);
        }

        if (checkNotEmptyValue(filterDish)) {
            params.put("filter_dish", filterDish);
        }

        if (filterPriceLow != null) {
            params.put("filter_price_low", String.valueOf(filterPriceLow));
        }

        if (filterPriceHigh != null) {
            params.put("filter_price_high", String.valueOf(filterPriceHigh));
        }

        if (checkNotEmptyValue(filterPromotionType)) {
            params.put("filter_promotion_type", filterPromotionType);
        }

        if (filterIsBookableTdb != null) {
            params.put("filter_is_bookable_tdb", String.valueOf(filterIsBookableTdb));
        }

        if (filterBookingTimeslot != null) {
            params.put("filter_booking_timeslot", String.valueOf(filterBookingTimeslot));
        }

        if (filterBookingPax != null) {
            params.put("filter_booking_pax", String.valueOf(filterBookingPax));
        }

        if (checkNotEmptyValue(filterBookingDate)) {
            params.put("filter_booking_date", filterBookingDate);
        }

        if (isFilterIsHgwClient != null) {
            params.put("filter_is_hgw_client", String.valueOf(isFilterIsHgwClient));
        }

        if (checkNotEmptyValue(filterOpenAt)) {
            params.put("filter_open_at", filterOpenAt);
        }

        if (checkNotEmptyValue(filterBookingDate) && filterBookingTimeslot != null) {
        }

        if (checkNotEmptyValue(filterByTabledbIds)) {
            params.put("filter_by_tabledb_ids", filterByTabledbIds);
        }

        if (checkNotEmptyValue(filterBuildingName)) {
            params.put("filter_building_name", filterBuildingName);
        }

        // This key is sent with "true" on every request, and being put last it overrides any value
        // already in the map.
        params.put("filter_fully_redeemed", "true");
        // addSignature receives the finished map, so any new parameter must be put before this
        // line to be part of it.
        return addSignature(params);
    }

    @Override
    protected void postResponse(Object response) {
        // Only a RestaurantsResponse gets the cuisine filter attached, which lets its consumer
        // know which cuisine the page was fetched for; any other object passes through untouched.
        if (response instanceof RestaurantsResponse) {
            ((RestaurantsResponse) response).setCuisine(filterCuisine);
        }
        Logger.info("postResponse RestaurantsResponse" + response);
        super.postResponse(response);

    }

    public interface GetRestaurantsService {

        @GET("/restaurants/data")
        void getRestaurants(@QueryMap HashMap<String, String> params, Callback<RestaurantsResponse> restaurantsResponseCallback);
    }

    /**
     * Overrides the base setter so the value lands in this class's own page field, which
     * buildRequestParams reads.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setImageSizes(String imageSizes) {
        this.imageSizes = imageSizes;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setIsSortReverse(Boolean isSortReverse) {
        this.isSortReverse = isSortReverse;
    }

    public void setFilterTerm(String filterTerm) {
        this.filterTerm = filterTerm;
    }

    public void setFilterPremiumKeyword(String filterPremiumKeyword) {
        this.filterPremiumKeyword = filterPremiumKeyword;
    }

    public void setIsFilterNearby(Boolean isFilterNearby) {
        this.isFilterNearby = isFilterNearby;
    }

    public void setIsFilterPromotionNearby(Boolean isFilterPromotionNearby) {
        this.isFilterPromotionNearby = isFilterPromotionNearby;
    }

    public void setFilterSecondaryStatus(String filterSecondaryStatus) {
        this.filterSecondaryStatus = filterSecondaryStatus;
    }

    public void setFilterNeighbourhood(String filterNeighbourhood) {
        this.filterNeighbourhood = filterNeighbourhood;
    }

    public void setFilterRadius(Float filterRadius) {
        this.filterRadius = filterRadius;
    }

    public void setFilterLatitude(Double filterLatitude) {
        this.filterLatitude = filterLatitude;
    }

    public void setFilterLongitude(Double filterLongitude) {
        this.filterLongitude = filterLongitude;
    }

    public void setFilterLocation(String filterLocation) {
        this.filterLocation = filterLocation;
    }

    public void setFilterCity(String filterCity) {
        this.filterCity = filterCity;
    }

    public void setFilterState(String filterState) {
        this.filterState = filterState;
    }

    public void setFilterCuisine(String filterCuisine) {
        this.filterCuisine = filterCuisine;
    }

    public void setFilterSuitableFor(String filterSuitableFor) {
        this.filterSuitableFor = filterSuitableFor;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public void setFilterDish(String filterDish) {
        this.filterDish = filterDish;
    }

    public void setFilterPriceLow(Integer filterPriceLow) {
        this.filterPriceLow = filterPriceLow;
    }

    public void setFilterPriceHigh(Integer filterPriceHigh) {
        this.filterPriceHigh = filterPriceHigh;
    }

    public void setFilterTableDbDealType(String filterTableDbDealType) {
        this.filterTableDbDealType = filterTableDbDealType;
    }

    public void setFilterPromotionType(String filterPromotionType) {
        this.filterPromotionType = filterPromotionType;
    }

    public void setFilterIsBookableTdb(Boolean filterIsBookableTdb) {
        this.filterIsBookableTdb = filterIsBookableTdb;
    }

    public Boolean getFilterIsBookableTdb() {
        return filterIsBookableTdb;
    }

    public void setFilterBookingTimeslot(Integer filterBookingTimeslot) {
        this.filterBookingTimeslot = filterBookingTimeslot;
    }

    public void setFilterBookingPax(Integer filterBookingPax) {
        this.filterBookingPax = filterBookingPax;
    }

    public void setFilterBookingDate(String filterBookingDate) {
        this.filterBookingDate = filterBookingDate;
    }

    public void setIsFilterIsHgwClient(Boolean isFilterIsHgwClient) {
        this.isFilterIsHgwClient = isFilterIsHgwClient;
    }

    public void setFilterOpenAt(String filterOpenAt) {
        this.filterOpenAt = filterOpenAt;
    }

    public void setFilterByTabledbIds(String filterByTabledbIds) {
        this.filterByTabledbIds = filterByTabledbIds;
    }

    public String getFilterBuildingName() {
        return filterBuildingName;
    }

    public void setFilterBuildingName(String filterBuildingName) {
        this.filterBuildingName = filterBuildingName;
    }
}
