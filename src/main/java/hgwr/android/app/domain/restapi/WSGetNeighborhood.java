/*
 * Retrieves the neighbourhood list with only the base parameters and a signature.
 * getNeighborhoodList calls checkAuthenticateToCallApi. startApiAfterAuthenticate builds the
 * parameters, creates the Retrofit service and issues the GET with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.neighborhood.GetNeighborhoodResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetNeighborhood extends RestClient<GetNeighborhoodResponse> {

    public WSGetNeighborhood() {

        SUB_URL = getSubURL("/neighbourhoods");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        return addSignature(params);
    }

    public void getNeighborhoodList() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // Parameters are rebuilt for every request, so each request goes through addSignature
        // again.
        HashMap<String, String> params = buildRequestParams();

        GetNeighborhoodService getNeighborhoodService =
                getRestAdapter().create(GetNeighborhoodService.class);

        getNeighborhoodService.getNeighborhood(params, this);
    }

    public interface GetNeighborhoodService {

        @GET("/neighbourhoods")
        void getNeighborhood(@QueryMap HashMap<String, String> optionParams,
                             Callback<GetNeighborhoodResponse> callback);
    }
}
