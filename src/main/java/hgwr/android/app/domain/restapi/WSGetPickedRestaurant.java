/*
 * Fetches one module by identifier with refresh_cache set to true. fetchData stores the identifier
 * and rewrites SUB_URL to the module path ending in that identifier and a slash, then asks for
 * authentication. startApiAfterAuthenticate reads the stored identifier as the {identifier} path
 * segment, so fetchData must run first and the two values stay in step.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.module.PickedRestaurantResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetPickedRestaurant extends RestClient<PickedRestaurantResponse> {

    /**
     * Null until fetchData runs, and reused by every later startApiAfterAuthenticate until
     * fetchData is called again.
     */
    private String identifier;

    public WSGetPickedRestaurant() {
        SUB_URL = getSubURL("/module/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestData = super.buildRequestParams();
        requestData.put("refresh_cache", "true");
        return addSignature(requestData);

    }

    private interface GetPickedRestaurantService {
        @GET("/module/{identifier}")
        void getPickedRestaurant(@Path("identifier") String identifier, @QueryMap HashMap<String, String> requestData, Callback<PickedRestaurantResponse> response);
    }

    public void fetchData(String identifier) {
        this.identifier = identifier;
        SUB_URL = getSubURL("/module/") + identifier + "/";
        checkAuthenticateToCallApi();

    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPickedRestaurantService.class).getPickedRestaurant(identifier, requestData, this);
    }
}
