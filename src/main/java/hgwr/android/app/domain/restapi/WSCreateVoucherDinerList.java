/*
 * Registers the diners for a list of prepaid vouchers by posting a request built from the voucher
 * items. The parsed response is tagged with the payment id it belongs to. createVoucherDinerList
 * stores the payment id before sending. The overridden postResponse attaches it to the response,
 * emits it once and completes the stream, or emits an error for a ResponseError.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateVoucherDinerListRequest;
import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.voucher.CreateVoucherDinerListResponse;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public class WSCreateVoucherDinerList extends VoucherRestClient {

    /**
     * Held between the call and the response so postResponse can stamp it onto the result; a later
     * call replaces it.
     */
    String paymentId;
    public void createVoucherDinerList(List<VoucherItemData> voucherItemDatas, String paymentId){
        this.paymentId = paymentId;

        CreateVoucherDinerListRequest request = new CreateVoucherDinerListRequest();
        request.init(voucherItemDatas);

        getRestAdapter().create(CreateVoucherDinerListService.class).createVoucherDinerList(
                request, this);
    }

    @Override
    public Class getResponseClass() {
        return CreateVoucherDinerListResponse.class;
    }

    @Override
    protected void postResponse(Object response) {
        // Returns without emitting when there is no emitter or when it is disposed.
        if(observableEmitter ==null || observableEmitter.isDisposed()){
            return;
        }
        if (response instanceof ResponseError) {
            // Only the error message is kept; the Throwable carries no cause or error kind.
            observableEmitter.onError(new Throwable(((ResponseError) response).errorMessage));
            return;
        }
        ((CreateVoucherDinerListResponse) response).setPaymentId(paymentId);
        observableEmitter.onNext((CreateVoucherDinerListResponse) response);
        // onNext is followed immediately by onComplete, so each emitter receives at most one
        // result.
        observableEmitter.onComplete();

    }

    // Rest Declaration
    public interface CreateVoucherDinerListService{
        @POST("/prepaidVoucherDiner/createListVoucherDiners/YOUR_CLIENT_ID/YOUR_API_KEY/YOUR_ACCOUNT_ID")
        public void createVoucherDinerList(@Body CreateVoucherDinerListRequest request, Callback<String> response);
    }
}
