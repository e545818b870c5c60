/*
 * Updates a sale payment's status with a PUT to "/salePayment" through the voucher REST client.
 * updatePaymentStatus builds the request and sends it at once, with no authentication check or
 * signature. getResponseClass names PaymentStatusResponse, while the service callback is typed
 * String.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.PaymentStatusRequest;
import hgwr.android.app.domain.response.voucher.PaymentStatusResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public class WSUpdatePaymentStatus extends VoucherRestClient {

    public interface UpdatePaymentStatusService {
        @PUT("/salePayment")
        public void updatePaymentStatus(@Body PaymentStatusRequest request, Callback<String> cb);
    }

    public WSUpdatePaymentStatus() {
    }

    @Override
    public Class getResponseClass() {
        return PaymentStatusResponse.class;
    }

    public void updatePaymentStatus (String transactionID, String status) {
        // For example, ("T1", "PAID") yields a body with id T1 and status PAID.
        PaymentStatusRequest request = new PaymentStatusRequest().setId(transactionID).setStatus(status);
        getRestAdapter().create(UpdatePaymentStatusService.class).updatePaymentStatus(request, this);
    }
}
