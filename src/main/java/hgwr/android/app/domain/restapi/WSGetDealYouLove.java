/*
 * Loads a content module by identifier with a signed GET to /module/{identifier}. fetchData stores
 * the identifier, points SUB_URL at it with a trailing slash and calls checkAuthenticateToCallApi.
 * startApiAfterAuthenticate sends the identifier as the path value together with the query map.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.deal.DealYouLoveResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetDealYouLove extends RestClient<DealYouLoveResponse> {
    private String identifier;

    public WSGetDealYouLove() {
        SUB_URL = getSubURL("/module/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // refresh_cache=true is added on every call, before the parameters are signed.
        params.put("refresh_cache", "true");
        return addSignature(params);
    }

    public void fetchData(String identifier) {
        this.identifier = identifier;
        // For identifier home, the sub-URL becomes the getSubURL result for /module/ with home/
        // appended.
        SUB_URL = getSubURL("/module/") + identifier + "/";
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetDealYouLoveService.class).getDealYouLove(identifier, params, this);
    }

    private interface GetDealYouLoveService {
        @GET("/module/{identifier}")
        void getDealYouLove(
                                @Path(value = "identifier") String identifier,
                                @QueryMap HashMap<String, String> params,
                                Callback<DealYouLoveResponse> callBack
        );
    }
}
