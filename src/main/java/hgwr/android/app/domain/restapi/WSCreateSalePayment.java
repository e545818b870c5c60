/*
 * Creates a sale payment by posting a request built from the chosen voucher items to /salePayment
 * through the voucher base client's adapter. The request goes out immediately with no
 * authentication step. This client is the callback, and CreateSalePaymentResponse is declared as
 * the expected result type.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateSalePaymentRequest;
import hgwr.android.app.domain.response.voucher.CreateSalePaymentResponse;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public class WSCreateSalePayment extends VoucherRestClient{


    public void createSalePayment(List<VoucherItemData> voucherItemDatas){
        CreateSalePaymentRequest request = new CreateSalePaymentRequest();
        // init fills the request body from the voucher list before it is posted.
        request.init(voucherItemDatas);

        getRestAdapter().create(CreateSalePaymentService.class).createSalePayment(
                request, this);
    }

    @Override
    public Class getResponseClass() {
        return CreateSalePaymentResponse.class;
    }

    // Rest Declaration
    public interface CreateSalePaymentService{
        @POST("/salePayment")
        public void createSalePayment(@Body CreateSalePaymentRequest request, Callback<String> response);
    }
}
