/*
 * Asks the voucher service for a user's voucher total, with the user id in the path.
 * getMyTotalVoucherList sends the GET straight away, with no authentication step in between, and
 * passes this object as the callback. getResponseClass names the response type, because the
 * Retrofit callback is typed to String. buildRequestParam adds optional group, sort and order
 * values and the availability flag to the base voucher parameters.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.voucher.MyTotalVoucherResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class WSGetMyTotalVoucher extends VoucherRestClient {
    String userId;
    String groupName;
    boolean isAvailable;
    String sortField;
    String order;

    @Override
    protected HashMap<String, String> buildRequestParam() {
        HashMap<String, String> params = super.buildRequestParam();

        // TextUtils.isEmpty is true for both null and "", so unset values are left out entirely.
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }

        if (!TextUtils.isEmpty(sortField)) {
            params.put("sortField", sortField);
        }

        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        // Sent every time as "true" or "false"; the boolean field defaults to false.
        params.put("isAvailable", String.valueOf(isAvailable));

        return params;
    }

    public void getMyTotalVoucherList(String userId) {
        this.userId = userId;
        GetMyTotalVoucherService getMyTotalVoucherService = getRestAdapter().create(GetMyTotalVoucherService.class);
        getMyTotalVoucherService.getMyTotalVoucher(userId, this);
    }

    @Override
    public Class getResponseClass() {
        return MyTotalVoucherResponse.class;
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

    public interface GetMyTotalVoucherService {
        @GET("/prepaidVoucherDiner/countTotalVoucherDiners/{userId}/hgwmobile/YOUR_APP_ID/YOUR_APP_KEY")
        void getMyTotalVoucher(@Path("userId") String userId, retrofit.Callback<String> cb);
    }
}
