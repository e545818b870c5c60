/*
 * Fetches a page of dishes with a signed GET to /dishes/data. Callers configure paging, sorting
 * and filters through the setters, then call fetchDishes, which only calls
 * checkAuthenticateToCallApi. buildRequestParams reads every field when startApiAfterAuthenticate
 * builds the query, so settings must be made before fetchDishes. Field values persist across calls
 * on the same instance, so a filter set once keeps applying until it is set back to null.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.dishes.DishResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetDishes extends RestClient<DishResponse> {

    /**
     * page and per_page are always sent, and they default to 1 and 10.
     */
    private int page = 1;
    private int perPage = 10;
    private String sortBy;
    /**
     * The optional settings use nullable or string types, so null means the parameter is left out
     * of the query.
     */
    private Boolean sortReverse;
    private String filterTerm;
    private Integer filterMinimumVote;

    private Boolean filterDishesNearby;
    private String filterCuisine;
    private Integer filterRadius;
    private Double filterLatitude;
    private Double filterLongitude;

    public WSGetDishes() {
        SUB_URL = getSubURL("/dishes/data");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        // String filters are sent only when checkNotEmptyValue accepts them. Boxed values are sent
        // only when non-null and are written with String.valueOf, so sortReverse true becomes true
        // and a latitude of 1.5 becomes 1.5.
        if (checkNotEmptyValue(sortBy))
            params.put("sort_by", sortBy);
        if (sortReverse != null)
            params.put("sort_reverse", String.valueOf(sortReverse));
        if (checkNotEmptyValue(filterTerm))
            params.put("filter_term", filterTerm);
        if (filterMinimumVote != null)
            params.put("filter_minimum_vote", String.valueOf(filterMinimumVote));
        if (filterDishesNearby != null)
            params.put("filter_dishes_nearby", String.valueOf(filterDishesNearby));
        if (checkNotEmptyValue(filterCuisine))
            params.put("filter_cuisine", filterCuisine);
        if (filterRadius != null)
            params.put("filter_radius", String.valueOf(filterRadius));
        if (filterLatitude != null)
            params.put("filter_latitude", String.valueOf(filterLatitude));
        if (filterLongitude != null)
            params.put("filter_longitude", String.valueOf(filterLongitude));
        return addSignature(params);
    }

    public void fetchDishes() {
        checkAuthenticateToCallApi();
    }

    public void setFilterCuisine(String filterCuisine) {
        this.filterCuisine = filterCuisine;
    }

    public void setFilterDishesNearby(Boolean filterDishesNearby) {
        this.filterDishesNearby = filterDishesNearby;
    }

    public void setFilterLatitude(Double filterLatitude) {
        this.filterLatitude = filterLatitude;
    }

    public void setFilterLongitude(Double filterLongitude) {
        this.filterLongitude = filterLongitude;
    }

    public void setFilterMinimumVote(Integer filterMinimumVote) {
        this.filterMinimumVote = filterMinimumVote;
    }

    public void setFilterRadius(Integer filterRadius) {
        this.filterRadius = filterRadius;
    }

    public void setFilterTerm(String filterTerm) {
        this.filterTerm = filterTerm;
    }

    /**
     * Overrides the base setter but stores into this class's own page field, which is the one
     * buildRequestParams reads.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Same as setPage: this class's perPage field feeds per_page.
     */
    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortReverse(Boolean sortReverse) {
        this.sortReverse = sortReverse;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The query is rebuilt on each call from the current field values.
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetDishesService.class).getDishes(params, this);
    }

    public interface GetDishesService {
        @GET("/dishes/data")
        void getDishes(
                       @QueryMap HashMap<String, String> params,
                       Callback<DishResponse> callBack
        );
    }

}
