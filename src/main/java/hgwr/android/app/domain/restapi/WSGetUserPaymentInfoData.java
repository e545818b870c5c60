/*
 * Fetches payment info for one user. getUserPaymentInfo stores the id and calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate sets SUB_URL to /menu/customers, builds
 * the signed query and sends the GET with this object as callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.users.UserPaymentInfoResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetUserPaymentInfoData extends RestClient<UserPaymentInfoResponse> {

    private int mUserId = 0;

    @Override
    protected HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();
        // The profile filter joins the id and a fixed profile suffix with a comma, so user 42
        // sends 42, a comma, then that suffix; refresh_cache=true is always added.
        params.put("filter_profile", mUserId + ",profile_hungrygowhere");
        params.put("refresh_cache", "true");
        return addSignature(params);
    }

    public void getUserPaymentInfo(int userId) {

        mUserId = userId;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        SUB_URL = getSubURL("/menu/customers");
        HashMap<String, String> params = buildRequestParams();
        GetUserPaymentInfoService service = getRestAdapter().create(GetUserPaymentInfoService.class);
        service.getUserPaymentInfo(params, this);
    }

    private interface GetUserPaymentInfoService {

        @GET("/menu/customers")
        void getUserPaymentInfo(@QueryMap HashMap<String, String> params,
                        Callback<UserPaymentInfoResponse> callback);
    }
}
