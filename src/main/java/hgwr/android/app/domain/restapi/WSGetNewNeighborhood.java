/*
 * Retrieves the neighbourhood list from the same "/neighbourhoods" path as the plain neighbourhood
 * client, but adds location=Y before signing. getNewNeighborhoodList calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate builds the parameters and issues the GET
 * with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.neighborhood.GetNewNeighborhoodResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetNewNeighborhood extends RestClient<GetNewNeighborhoodResponse> {
    public WSGetNewNeighborhood() {
        SUB_URL = getSubURL("/neighbourhoods");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // Put before addSignature, so the map handed to it already holds this entry.
        params.put("location", "Y");

        return addSignature(params);
    }

    public void getNewNeighborhoodList() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetNewNeighborhoodService getNeighborhoodService =
                getRestAdapter().create(GetNewNeighborhoodService.class);

        getNeighborhoodService.getNeighborhood(params, this);
    }

    public interface GetNewNeighborhoodService {

        @GET("/neighbourhoods")
        void getNeighborhood(@QueryMap HashMap<String, String> optionParams,
                             Callback<GetNewNeighborhoodResponse> callback);
    }
}
