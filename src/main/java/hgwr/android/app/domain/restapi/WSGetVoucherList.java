/*
 * Searches prepaid vouchers. Setters store title, status, restaurant id and sort field;
 * getVoucherSearch builds the query from them and sends the GET at once, with no authentication
 * step. It uses this object as callback and reports VoucherItemResponse as the response type.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.voucher.VoucherItemResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetVoucherList extends VoucherRestClient {

    String title;
    String status;
    String restaurantId;
    String sortField;

    public interface GetVoucherSearchService {

        @GET("/prepaidVoucher/searchres/hgwmobile/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER")
        void getVoucherList(
                @QueryMap HashMap<String, String> params,
                Callback<String> callback);
    }

    @Override
    protected HashMap<String, String> buildRequestParam() {

        HashMap<String, String> params = super.buildRequestParam();

        // Text filters go into the query only when non-empty, so null and an empty string both
        // mean no filter.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }

        // status is the one parameter always sent: an empty or null status falls back to live, so
        // a search without setStatus asks for status=live.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        } else {
            params.put("status", "live");
        }

        if (!TextUtils.isEmpty(restaurantId)) {
            params.put("restaurantId", restaurantId);
        }

        if (!TextUtils.isEmpty(sortField)) {
            params.put("sortField", sortField);
        }

        return params;
    }

    @Override
    public Class getResponseClass() {
        return VoucherItemResponse.class;
    }

    public void getVoucherSearch() {

        HashMap<String, String> params = buildRequestParam();
        GetVoucherSearchService service =
                getRestAdapter().create(GetVoucherSearchService.class);

        service.getVoucherList(params, this);
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
