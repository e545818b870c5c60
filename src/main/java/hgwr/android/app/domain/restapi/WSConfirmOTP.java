/*
 * Verifies a one-time password by sending its id and code as signed query parameters to
 * /otp/verify. confirmOTP stores both values and starts the authentication check.
 * startApiAfterAuthenticate then builds the parameters from those fields and passes this client as
 * the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * This webservice is to Confirm OTP
 */

public class WSConfirmOTP extends RestClient {

    private String otpId;
    private String code;

    /**
     * Default constructor
     */
    public WSConfirmOTP() {
        SUB_URL = getSubURL("/otp/verify");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // Add additional parameters here
        params.put("otp_id", otpId);
        params.put("code", code);

        // Signing comes after otp_id and code are added, so the signature covers both values.
        return addSignature(params);
    }

    public void confirmOTP(String otpId, String code){
        this.otpId = otpId;
        this.code = code;

        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        // Parameters are built here rather than in confirmOTP, so they reflect the fields as they
        // are when this method runs.
        getRestAdapter().create(ConfirmOTPService.class).confirmOTP(params, this);
    }
    // Rest Declaration
    public interface ConfirmOTPService {
        @GET("/otp/verify")
        public void confirmOTP(
                @QueryMap HashMap<String, String> params,
                Callback<BaseResponse> response);
    }
}
