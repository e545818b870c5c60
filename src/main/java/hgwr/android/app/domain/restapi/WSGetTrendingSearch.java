/*
 * Requests the trending search list. getTrendingSearch only calls checkAuthenticateToCallApi.
 * startApiAfterAuthenticate builds the base parameters, signs them with addSignature and fires an
 * asynchronous Retrofit GET on /trending_search, with this object as the callback that receives
 * the result.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.search.TrendingSearchResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetTrendingSearch extends RestClient {

    public WSGetTrendingSearch() {

        SUB_URL = getSubURL("/trending_search");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();

        // No request-specific parameters are added, so the map holds only what the base class
        // supplies plus the signature.
        return addSignature(params);
    }

    public void getTrendingSearch() {

        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String, String> params = buildRequestParams();
        GetTrendingSearchService service = getRestAdapter().create(GetTrendingSearchService.class);
        service.getTrendingSearch(params, this);
    }


    public interface GetTrendingSearchService {

        @GET("/trending_search")
        void getTrendingSearch(@QueryMap HashMap<String, String> params,
                        Callback<TrendingSearchResponse> callback);

    }
}
