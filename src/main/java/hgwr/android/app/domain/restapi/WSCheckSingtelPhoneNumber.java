/*
 * Asks the backend whether a phone number qualifies for a set of promotions with a signed GET to
 * /checkstpromo. checkSingtelPhoneNumber stores both values and begins the authentication check.
 * startApiAfterAuthenticate builds the query map from those fields once authentication lets the
 * call proceed.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.CheckPhoneResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * This webservice is to get PhoneCheck
 */

public class WSCheckSingtelPhoneNumber extends RestClient<CheckPhoneResponse> {

    String phoneNumber;
    String promotionIds;

    /**
     * Default constructor
     */
    public WSCheckSingtelPhoneNumber() {
        SUB_URL = getSubURL("/checkstpromo");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // Add additional parameters here

        params.put("ph", phoneNumber);
        // "ph" and "pids" are put exactly as given, so a null argument goes into the map as a null
        // value; signing happens after both are added.
        params.put("pids", promotionIds);


        return addSignature(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        getRestAdapter().create(CheckSingtelPhoneNumberService.class).
                checkSingtelPhoneNumber(params, this);
    }

    public void checkSingtelPhoneNumber(String ph, String pids) {
        this.phoneNumber = ph;
        this.promotionIds = pids;

        // SUB_URL is reset on every call to the same path the constructor set.
        SUB_URL = getSubURL("/checkstpromo");

        checkAuthenticateToCallApi();
    }


    // Rest Declaration
    public interface CheckSingtelPhoneNumberService {
        @GET("/checkstpromo")
        public void checkSingtelPhoneNumber(
                @QueryMap HashMap<String, String> params,
                Callback<CheckPhoneResponse> response);

    }
}
