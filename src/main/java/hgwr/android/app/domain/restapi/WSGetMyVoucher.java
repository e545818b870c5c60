/*
 * Lists a user's vouchers from the voucher service, with the user id in the path and optional
 * group, sort, order and availability as query values. Callers set group, sort and order first,
 * then call getMyVoucherList. That method stores the user id and availability, builds the
 * parameters from the fields and sends the GET at once with this object as the callback. Because
 * the Retrofit callback is typed to String, getResponseClass supplies the response type.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.voucher.MyVoucherItemResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetMyVoucher extends VoucherRestClient {

    String userId;
    String groupName;
    boolean isAvailable;
    String sortField;
    String order;

    @Override
    protected HashMap<String, String> buildRequestParam() {

        HashMap<String, String> params = super.buildRequestParam();

        // TextUtils.isEmpty treats null and "" alike, so these keys appear only when their values
        // are non-empty.
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }

        if (!TextUtils.isEmpty(sortField)) {
            params.put("sortField", sortField);
        }

        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        params.put("isAvailable", String.valueOf(isAvailable));

        return params;
    }

    public void getMyVoucherList(String userId, boolean isAvailable) {

        this.userId = userId;
        // Stored before buildRequestParam runs, because that method reads the field, not the
        // argument.
        this.isAvailable = isAvailable;

        HashMap<String, String> params = buildRequestParam();
        GetMyVoucherService getMyVoucherService = getRestAdapter().create(GetMyVoucherService.class);
        getMyVoucherService.getMyVoucherList(userId, params, this);
    }

    @Override
    public Class getResponseClass() {
        return MyVoucherItemResponse.class;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public interface GetMyVoucherService {

        @GET("/prepaidVoucherDiner/getMyVoucher/{userId}/hgwmobile/YOUR_APP_ID/YOUR_APP_KEY")
        void getMyVoucherList(@Path("userId") String userId, @QueryMap HashMap<String, String> params, retrofit.Callback<String> cb);
    }
}
