/*
 * Fetches a paged list of content from /content/all, filtered by series, type, location, occasion,
 * related search terms and restaurant. Callers set filters through the setters, optionally change
 * page and perPage, then call run, which starts the base client's authentication check.
 * startApiAfterAuthenticate builds the signed query map from whatever fields are set at that
 * moment. Null or empty string filters are left out of the query, as is a restaurant id of zero or
 * less. page and per_page are always sent.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.content.ContentAllGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSContentAllGet extends RestClient<ContentAllGetResponse> {
    /**
     * Query parameter names used by buildRequestParams; the restaurant filter, page and per_page
     * keys are written inline instead.
     */
    private final String PARAM_SERIES_NAMES = "series_names";
    private final String PARAM_CONTENT_TYPE = "content_type";
    private final String PARAM_COUNTRIES = "countries";
    private final String PARAM_STATES = "states";
    private final String PARAM_CITIES = "cities";
    private final String PARAM_SORT_BY = "sort_by";
    private final String PARAM_IMAGE_SIZE = "image_size";
    private final String PARAM_FILTER_OCCASIONS = "filter_occasions";
    private final String PARAM_FILTER_TERMS = "filter_related_search_terms";
    private String cities;
    private String contentType;
    private String countries;
    private String filterOccasions;
    private String filterTerms;
    private String imageSize;
    private String seriesNames;
    private String sortBy;
    private String states;
    /**
     * Zero, the default, means no restaurant filter is sent.
     */
    private int restaurantId;

    public WSContentAllGet() {
        this.SUB_URL = getSubURL("/content/all");
        // Requests start at page 1 with ten items per page until setPage or setPerPage change
        // them.
        this.page = 1;
        this.perPage = 10;
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> data = super.buildRequestParams();
        if (!TextUtils.isEmpty(this.seriesNames)) {
            data.put(PARAM_SERIES_NAMES, this.seriesNames);
        }
        if (!TextUtils.isEmpty(this.contentType)) {
            data.put(PARAM_CONTENT_TYPE, this.contentType);
        }
        if (!TextUtils.isEmpty(this.countries)) {
            data.put(PARAM_COUNTRIES, this.countries);
        }
        if (!TextUtils.isEmpty(this.states)) {
            // Only states are normalised: they are lower-cased and spaces become hyphens, so "New
            // South Wales" is sent as "new-south-wales"; the other filters go out as given.
            data.put(PARAM_STATES, this.states.toLowerCase().replace(" ", "-"));
        }
        if (!TextUtils.isEmpty(this.cities)) {
            data.put(PARAM_CITIES, this.cities);
        }
        if (!TextUtils.isEmpty(this.sortBy)) {
            data.put(PARAM_SORT_BY, this.sortBy);
        }
        if (!TextUtils.isEmpty(this.imageSize)) {
            data.put(PARAM_IMAGE_SIZE, this.imageSize);
        }
        if (!TextUtils.isEmpty(this.filterOccasions)) {
            data.put(PARAM_FILTER_OCCASIONS, this.filterOccasions);
        }
        if (!TextUtils.isEmpty(this.filterTerms)) {
            data.put(PARAM_FILTER_TERMS, this.filterTerms);
        }
        if (this.restaurantId > 0) {
            // Only positive ids are sent; 0 or a negative id drops the restaurant filter entirely.
            data.put("filter_restaurant_id", "" + this.restaurantId);
        }
        data.put("page", "" + this.page);
        data.put("per_page", "" + this.perPage);
        // Signing is done last so the signature covers every parameter added above.
        return addSignature(data);
    }

    public String getCities() {
        return this.cities;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getCountries() {
        return this.countries;
    }

    public String getFilterOccasions() {
        return this.filterOccasions;
    }

    public String getFilterTerms() {
        return this.filterTerms;
    }

    public String getImageSize() {
        return this.imageSize;
    }

    public String getSeriesNames() {
        return this.seriesNames;
    }

    public String getSortBy() {
        return this.sortBy;
    }

    public String getStates() {
        return this.states;
    }

    /**
     * The single entry point after configuring filters; the request itself is issued later from
     * startApiAfterAuthenticate.
     */
    public void run() {
        checkAuthenticateToCallApi();
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public void setFilterOccasions(String filterOccasions) {
        this.filterOccasions = filterOccasions;
    }

    public void setFilterTerms(String filter_terms) {
        this.filterTerms = filter_terms;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Both overrides only assign the inherited fields, which buildRequestParams reads when the
     * request is built.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setSeriesNames(String seriesNames) {
        this.seriesNames = seriesNames;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setStates(String states) {
        this.states = states;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // buildRequestParams is called here rather than in run, so the query uses the filter
        // values held when this method executes.
        getRestAdapter().create(ContentAllGetData.class).createParamsData(buildRequestParams(), this);
    }

    private interface ContentAllGetData {
        @GET("/content/all")
        void createParamsData(@QueryMap HashMap<String, String> hashMap, Callback<ContentAllGetResponse> callback);
    }
}
