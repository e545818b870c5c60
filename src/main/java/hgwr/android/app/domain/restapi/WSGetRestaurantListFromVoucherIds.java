/*
 * Fetches the restaurants linked to a set of voucher ids through the voucher base client.
 * getRestaurantList stores the id list, builds the base parameters, adds the joined ids and sends
 * the request at once, with no authentication step before it. The service returns a String body,
 * and getResponseClass names RestaurantResponse as this client's response type.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.voucher.RestaurantResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Gets a list of restaurants from the server.
 *
 */
public class WSGetRestaurantListFromVoucherIds extends VoucherRestClient {

    /**
     * Kept as given by the caller; the request itself uses the joined string built from the same
     * list.
     */
    List<String> voucherIdList;

    @Override
    public Class getResponseClass() {
        return RestaurantResponse.class;
    }

    public static interface GetRestaurantListService {
        @GET("/prepaidVoucher/findRelatedRestaurantsByVoucherIds/hgwmobile/YOUR_API_KEY/YOUR_PARTNER_ID")
        void getRestaurantList(@QueryMap HashMap<String, String> paramsMap, Callback<String> callback);
    }

    public void getRestaurantList(List<String> voucherIdList) {
        this.voucherIdList = voucherIdList;
        // Starts from the voucher base client's parameters so that voucherIds is added next to
        // them.
        HashMap<String, String> params = buildRequestParam();
        // The ids travel as one value, passed through AppUtils.joinList with a comma separator.
        params.put("voucherIds", AppUtils.joinList(voucherIdList, ","));
        getRestAdapter().create(GetRestaurantListService.class).getRestaurantList(params, this);
    }

}
