/*
 * Requests a one-time password for a phone number. getOTP stores the number and calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate builds the signed parameters and issues
 * the GET with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.otp.GetOTPResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetOTP extends RestClient {

    private String phoneNumber;

    public WSGetOTP() {
        SUB_URL = getSubURL("/otp/retrieve");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // The number is added only when checkNotEmptyValue accepts it; otherwise the request goes
        // out without a number parameter.
        if (checkNotEmptyValue(phoneNumber)) {
            params.put("number", phoneNumber);
        }

        return addSignature(params);
    }

    public void getOTP(String phoneNumber) {
        // Stored first, because buildRequestParams reads the field.
        this.phoneNumber = phoneNumber;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetOTPService getOTPService =
                getRestAdapter().create(GetOTPService.class);

        getOTPService.getOTP(params, this);
    }


    public interface GetOTPService {

        @GET("/otp/retrieve")
        void getOTP(@QueryMap HashMap<String, String> optionParams,
                    Callback<GetOTPResponse> callback);
    }
}
