/*
 * Requests one restaurant by its tabledb id from /restaurant/tabledb/{tabledb_id}, sending only
 * the base parameters plus the signature. getRestaurantDetail stores the id and the resolved
 * SUB_URL before the authentication check, and startApiAfterAuthenticate passes the stored id as
 * the Retrofit path value.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * WSRestaurantDetail will get one restaurant with restaurant detail data
 */
public class WSRestaurantDetail extends RestClient<RestaurantResponse> {
    String tableDbId;

    public WSRestaurantDetail() {
        super();
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        return addSignature(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        GetRestaurantDetailService service = getRestAdapter().create(GetRestaurantDetailService.class);
        service.getRestaurantDetail(tableDbId, params, this);
    }

    public interface GetRestaurantDetailService {
        @GET("/restaurant/tabledb/{tabledb_id}")
        void getRestaurantDetail(@Path("tabledb_id") String tabledbId, @QueryMap HashMap<String, String> map, Callback<RestaurantResponse> callback);
    }

    public void getRestaurantDetail(String tabledbId) {
        this.tableDbId = tabledbId;
        // The {tabledb_id} placeholder is replaced literally, so tabledbId must not be null;
        // String.replace throws NullPointerException on a null replacement.
        SUB_URL = getSubURL("/restaurant/tabledb/{tabledb_id}").replace("{tabledb_id}", tabledbId);
        checkAuthenticateToCallApi();
    }
}
