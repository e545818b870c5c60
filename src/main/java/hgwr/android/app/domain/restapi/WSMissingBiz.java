/*
 * Submits a missing-restaurant report: submitMissingRestaurant stores the request and starts
 * authentication, and startApiAfterAuthenticate stamps the session token, signs the request's JSON
 * and posts it as the body.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.MissingBizRequest;
import hgwr.android.app.domain.response.missingbiz.MissingBizResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSMissingBiz extends RestClient<MissingBizResponse> {

    /**
     * Stays null until submitMissingRestaurant runs; startApiAfterAuthenticate dereferences it, so
     * run only works after a request has been stored.
     */
    private MissingBizRequest params = null;

    public WSMissingBiz() {
        SUB_URL = getSubURL("/restaurant/data");
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        params.setSessionToken(getSessionToken());
        // The sig query value is computed from the JSON of the same object that is sent as the
        // body.
        getRestAdapter().create(WSMissingBizService.class).submitMissingRestaurant(getSignature(gson.toJson(params).toString()), params, this);
    }

    public void submitMissingRestaurant(MissingBizRequest params) {
        this.params = params;
        checkAuthenticateToCallApi();
    }

    public interface WSMissingBizService {
        @POST("/restaurant/data")
        void submitMissingRestaurant(
                @Query("sig") String signature,
                @Body MissingBizRequest params,
                Callback<MissingBizResponse> callback
        );
    }

}
