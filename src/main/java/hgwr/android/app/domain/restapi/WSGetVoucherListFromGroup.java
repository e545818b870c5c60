/*
 * Requests the vouchers of one group: getVoucherList stores the id, takes the query map from
 * buildRequestParam and starts a GET through a Retrofit proxy, with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.voucher.VoucherItemResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetVoucherListFromGroup extends VoucherRestClient {
    String groupId;

    public void getVoucherList(String groupId) {
        this.groupId = groupId;
        HashMap<String, String> map = buildRequestParam();
        // The request goes out at once, with no checkAuthenticateToCallApi step; groupId fills the
        // path segment and the map becomes query parameters.
        getRestAdapter().create(WSGetVoucherListFromGroup.GetVoucherListService.class).getVoucherList(groupId, map, this);
    }

    @Override
    public Class getResponseClass() {
        return VoucherItemResponse.class;
    }

    public interface GetVoucherListService {
        @GET("/prepaidVoucher/findByGroupId/{groupId}/hgwmobile/YOUR_API_KEY/YOUR_ACCOUNT_ID")
        void getVoucherList(
                @Path("groupId") String groupId,
                @QueryMap HashMap<String, String> options,
                Callback<String> callback);
    }
}
