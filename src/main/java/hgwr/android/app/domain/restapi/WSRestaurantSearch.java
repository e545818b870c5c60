/*
 * Runs a paged restaurant search against /restaurants/data, with all criteria in the query string.
 * searchRestaurant stores the page and page size and starts the authentication check;
 * startApiAfterAuthenticate builds the signed query and sends it with no path values.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantSearchReponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSRestaurantSearch extends RestClient<RestaurantSearchReponse> {
    public String filterOccassion;
    private int page = 1;
    private int perPage = 10;
    /**
     * Public field read by buildRequestParams; set it before searchRestaurant to filter by
     * cuisine.
     */
    public String filterCuisine;

    public WSRestaurantSearch() {
        super();
        SUB_URL = getSubURL("/restaurants/data");
    }

    @Override
    public HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // page and per_page are added on top of the base ones. filter_cuisine is left out when null
        // or empty.
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        if (checkNotEmptyValue(filterCuisine)) {
            params.put("filter_cuisine", filterCuisine);
        }

        return addSignature(params);
    }

    public void searchRestaurant(int currentPage, int perPage) {
        this.page = currentPage;
        this.perPage = perPage;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        RestaurantSearchService service = getRestAdapter().create(RestaurantSearchService.class);
        service.searchRestaurant(params, this);
    }


    public interface RestaurantSearchService {
        @GET("/restaurants/data")
        void searchRestaurant(@QueryMap HashMap<String, String> map, Callback<RestaurantSearchReponse> callback);
    }
}
