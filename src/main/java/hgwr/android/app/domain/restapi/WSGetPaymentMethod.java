/*
 * Fetches the menu voucher payment types using only the base parameters and a signature.
 * getPaymentMethod calls checkAuthenticateToCallApi. startApiAfterAuthenticate builds the
 * parameters, creates the Retrofit service and issues the GET with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.menu.PaymentMethodResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetPaymentMethod extends RestClient {

    public WSGetPaymentMethod() {

        SUB_URL = getSubURL("/menu/app/vouchers/payment_types");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        return addSignature(params);
    }

    public void getPaymentMethod() {
        checkAuthenticateToCallApi();
    }

    /**
     * Start the API request.
     */
    @Override
    protected void startApiAfterAuthenticate() {

        // Built fresh for each request, so every call passes a newly assembled map through
        // addSignature.
        HashMap<String, String> params = buildRequestParams();

        // Retrofit's create returns a generated implementation of the interface, and this client
        // makes a new one from getRestAdapter() for every request.
        GetPaymentMethodService getPaymentMethodService =
                getRestAdapter().create(GetPaymentMethodService.class);

        getPaymentMethodService.getPaymentMethod(params, this);
    }

    public interface GetPaymentMethodService {

        @GET("/menu/app/vouchers/payment_types")
        void getPaymentMethod(@QueryMap HashMap<String, String> optionParams,
                              Callback<PaymentMethodResponse> callback);
    }
}
