/*
 * Fetches redeem information for a set of diner vouchers through the voucher base client. The
 * public method builds the query itself and sends the request at once, with no authentication step
 * before it. The service hands back the body as a String, and getResponseClass names
 * RedeemVoucherInfoResponse as this client's response type.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.voucher.RedeemVoucherInfoResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Gets the redeem information of the given diner vouchers from the server.
 *
 */
public class WSGetRedeemVoucherInfo extends VoucherRestClient {

    @Override
    public Class getResponseClass() {
        return RedeemVoucherInfoResponse.class;
    }

    public static interface GetRedeemVoucherInfoService {
        @GET("/prepaidVoucherDiner/getInfoRedeemVoucherDiner/hgwmobile/YOUR_API_KEY/YOUR_PARTNER_ID")
        void getRedeemVoucherInfo(@QueryMap HashMap<String, String> paramsMap, Callback<String> callback);
    }

    public void getRedeemVoucherInfo(List<String> voucherDinerIdList) {
        // A fresh map is used here rather than a base-built one, so voucherDinerIds is the only
        // query parameter.
        HashMap<String, String> params = new HashMap<>();
        // The ids travel as one value, passed through AppUtils.joinList with a comma separator.
        params.put("voucherDinerIds", AppUtils.joinList(voucherDinerIdList, ","));
        getRestAdapter().create(GetRedeemVoucherInfoService.class).getRedeemVoucherInfo(params, this);
    }

}
