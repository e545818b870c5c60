/*
 * Sends a voucher purchase to the server as a signed POST to /menu/voucher. createWebPayment
 * stores the voucher items, payment method, saved-card flag and promo code in fields, then calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate later reads those fields to build a
 * CreateWebPaymentObjectRequest, so they must be set first. The request JSON is signed, and the
 * result comes back to this object as the Retrofit callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateWebPaymentObjectRequest;
import hgwr.android.app.domain.request.PromoCodeRequest;
import hgwr.android.app.domain.response.voucher.CreateWebPaymentResponse;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSCreateWebPayment extends RestClient<CreateWebPaymentResponse> {

    public WSCreateWebPayment() {
        SUB_URL = getSubURL("/menu/voucher");
    }

    List<VoucherItemData> voucherItemDataList;
    int paymentMethodId;
    boolean isSavedCard;
    PromoCodeRequest promoCode;

    public void createWebPayment(List<VoucherItemData> voucherItemDataList, int paymentMethodId, boolean isSavedCard, PromoCodeRequest promoCodeRequest) {
        this.voucherItemDataList = voucherItemDataList;
        this.paymentMethodId = paymentMethodId;
        this.isSavedCard = isSavedCard;
        this.promoCode = promoCodeRequest;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        CreateWebPaymentObjectRequest objectRequest = new CreateWebPaymentObjectRequest();
        objectRequest.init(voucherItemDataList, paymentMethodId, isSavedCard, promoCode);
        // The session token is written into the request before it is serialized, so the JSON that
        // getSignature signs is the same body that is posted.
        objectRequest.setSessionToken(getSessionToken());

        getRestAdapter().create(CreateWebPaymentService.class)
                .createWebPayment(getSignature(gson.toJson(objectRequest).toString()), objectRequest, this);
    }

    public interface CreateWebPaymentService {
        @POST("/menu/voucher")
        void createWebPayment(@Query("sig") String sig, @Body CreateWebPaymentObjectRequest request, Callback<CreateWebPaymentResponse> callBack);
    }


}
