/*
 * Looks up place types for a search term: fetchRestaurantPlace stores the term and starts
 * authentication, and startApiAfterAuthenticate builds the signed query map and sends it as a GET.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.missingbiz.MissingBizPlaceResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSMissingBizPlace extends RestClient<MissingBizPlaceResponse> {

    private String term;

    public WSMissingBizPlace() {
        SUB_URL = getSubURL("/restaurant/type-of-place");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // The term goes in before addSignature runs, so the signature covers it; putting it after
        // signing would leave it out of what is signed.
        params.put("term", term);

        return addSignature(params);
    }

    public void fetchRestaurantPlace(String term) {
        this.term = term;
        SUB_URL = getSubURL("/restaurant/type-of-place");
        checkAuthenticateToCallApi();
    }


    public String getTerm() {
        return term;
    }

    /**
     * A term set here is used by the next startApiAfterAuthenticate, since buildRequestParams
     * reads the field each time it runs.
     */
    public void setTerm(String term) {
        this.term = term;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(WSMissingBizPlaceService.class).getRestaurantPlace(params, this);
    }

    public interface WSMissingBizPlaceService {
        @GET("/restaurant/type-of-place")
        void getRestaurantPlace(
                @QueryMap HashMap<String, String> params,
                Callback<MissingBizPlaceResponse> callback
        );
    }

}
