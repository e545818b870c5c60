/*
 * Runs one of three email calls on one client: requesting an OTP email, verifying it, or looking
 * up whether an email exists. Each public method sets requestCode and SUB_URL, stores its input
 * and starts authentication; startApiAfterAuthenticate then branches on requestCode. The request
 * and verify calls sign their JSON body, while the lookup sends the email in a signed query map.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;
import hgwr.android.app.domain.response.users.RequestOTPEmailResponse;
import hgwr.android.app.domain.response.users.VerifyOTPEmailResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public class WSOTPEmail extends RestClient {
    RequestOTPEmail requestOTPEmail;
    VerifyOTPEmail verifyOTPEmail;
    String email;
    /**
     * Selects the call: 1 requests, 2 verifies, 3 looks up the email; at 0, before any public
     * method runs, startApiAfterAuthenticate builds the map but sends nothing.
     */
    private byte requestCode;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> options = super.buildRequestParams();
        // The email is put only when checkNotEmptyValue passes; the field persists across calls,
        // so after checkExistedEmail later maps still carry it.
        if (checkNotEmptyValue(email)) {
            options.put("email", email);
        }
        return addSignature(options);
    }

    public void checkExistedEmail(String email) {
        requestCode = 3;
        SUB_URL = getSubURL("/users/email/detail");
        this.email = email;
        checkAuthenticateToCallApi();
    }

    public void requestOTPEmail(RequestOTPEmail requestOTPEmail) {
        requestCode = 1;
        SUB_URL = getSubURL("/users/email/request-verification");
        this.requestOTPEmail = requestOTPEmail;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        // The map is built for every branch, but only the lookup uses it. If authentication
        // finishes after a second public call, the branch follows the latest requestCode, since
        // the fields are shared.
        HashMap<String, String> params = buildRequestParams();
        if (requestCode == 1) {
            // The caller's request object is changed in place: the token of the session just
            // authenticated is set before signing.
            requestOTPEmail.setSessionToken(getSessionToken());
            getRestAdapter().create(GetOTPEmailService.class).requestOTPEmail(
                    getSignature(gson.toJson(requestOTPEmail).toString()), requestOTPEmail, this);
        } else if (requestCode == 2) {
            verifyOTPEmail.setSessionToken(getSessionToken());
            getRestAdapter().create(GetOTPEmailService.class).verifyOTPEmail(
                    getSignature(gson.toJson(verifyOTPEmail).toString()), verifyOTPEmail, this);
        } else if (requestCode == 3) {
            // No body is signed here; the signature comes from addSignature in buildRequestParams.
            getRestAdapter().create(GetOTPEmailService.class).checkExistedEmail(params, this);
        }
    }

    public void verifyOTPEmail(VerifyOTPEmail verifyOTPEmail) {
        requestCode = 2;
        SUB_URL = getSubURL("/users/email/verify");
        this.verifyOTPEmail = verifyOTPEmail;
        checkAuthenticateToCallApi();
    }

    public interface GetOTPEmailService {
        @POST("/users/email/request-verification")
        void requestOTPEmail(
                @Query("sig") String signature,
                @Body RequestOTPEmail userRequest,
                Callback<RequestOTPEmailResponse> callback);

        @POST("/users/email/verify")
        void verifyOTPEmail(
                @Query("sig") String signature,
                @Body VerifyOTPEmail userRequest,
                Callback<VerifyOTPEmailResponse> callback);

        @GET("/users/email/detail")
        void checkExistedEmail(
                @QueryMap HashMap<String, String> options,
                Callback<VerifyOTPEmailResponse> callback);
    }
}
