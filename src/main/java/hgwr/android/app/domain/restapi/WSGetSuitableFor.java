/*
 * Fetches the list of suitable-for entries with no request-specific parameters. getSuitableForList
 * starts authentication, and startApiAfterAuthenticate builds signed base parameters and calls the
 * Retrofit service, passing the instance as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.suitablefor.GetSuitableForResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * API class to get suitableFor list information
 *
 */
public class WSGetSuitableFor extends RestClient<GetSuitableForResponse> {
    public interface GetSuitableForService {
        @GET("/suitable_fors")
        public void getSuitableFor(@QueryMap HashMap<String, String> paramsMap, Callback<GetSuitableForResponse> callback);
    }

    public WSGetSuitableFor() {
        // The path has no variable part, so SUB_URL is set once here and never changed.
        SUB_URL = getSubURL("/suitable_fors");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Only the base client's parameters are sent before signing.
        HashMap<String, String> params = super.buildRequestParams();

        return addSignature(params);
    }

    public void getSuitableForList() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetSuitableForService.class).getSuitableFor(params, this);
    }
}
