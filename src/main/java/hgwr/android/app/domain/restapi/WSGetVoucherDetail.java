/*
 * Fetches one prepaid voucher by id. getVoucherDetail creates the Retrofit service and sends the
 * GET at once, with no authentication step, putting the id into the path and using this object as
 * callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.voucher.VoucherItemResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class WSGetVoucherDetail extends VoucherRestClient {

    public interface GetVoucherDetailService {

        @GET("/prepaidVoucher/{id}/hgwmobile/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER")
        void getVoucherDetail(
                @Path("id") String id,
                Callback<String> callback);
    }

    /**
     * Names VoucherItemResponse as the response type, while the Retrofit callback itself receives
     * a String body.
     */
    @Override
    public Class getResponseClass() {
        return VoucherItemResponse.class;
    }

    public void getVoucherDetail(String id) {

        GetVoucherDetailService service =
                getRestAdapter().create(GetVoucherDetailService.class);

        service.getVoucherDetail(id, this);
    }
}
