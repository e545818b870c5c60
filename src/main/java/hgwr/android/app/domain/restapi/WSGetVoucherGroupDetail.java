/*
 * Fetches one voucher group by id. getVoucherGroupDetail creates the Retrofit service and sends
 * the GET right away, with the id filled into the path and this object as callback.
 * getResponseClass reports VoucherGroupResponse as the response type.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.voucher.VoucherGroupResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class WSGetVoucherGroupDetail extends VoucherRestClient {

    public interface GetVoucherGroupDetailService {

        @GET("/groupPrepaidVoucher/{id}/hgwmobile/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER")
        void getVoucherGroupDetail(
                @Path("id") String id,
                Callback<String> callback);
    }


    @Override
    public Class getResponseClass() {
        return VoucherGroupResponse.class;
    }

    public void getVoucherGroupDetail(String id) {

        GetVoucherGroupDetailService service =
                getRestAdapter().create(GetVoucherGroupDetailService.class);

        service.getVoucherGroupDetail(id, this);
    }
}
