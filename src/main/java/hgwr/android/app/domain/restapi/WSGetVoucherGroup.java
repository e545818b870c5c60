/*
 * Fetches voucher groups with their vouchers. Setters store sort field, order, restaurant id and a
 * featured flag; getVoucherGroupList builds the query from them and sends the GET immediately with
 * this object as callback. postResponse forwards the outcome to observableEmitter, turning a
 * ResponseError into onError and any other response into onNext followed by onComplete.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.voucher.VoucherGroupResponse;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetVoucherGroup extends VoucherRestClient {

    String sortField;
    String restaurantId;
    String order;
    boolean featuredGroup;

    public interface GetVoucherGroupService {

        @GET("/prepaidVoucher/getListGroupAndVouchersForHgwApp/hgwmobile/API_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER")
        void getVoucherGroupList(
                @QueryMap HashMap<String, String> params,
                Callback<String> callback);
    }

    /**
     * Starts from the base parameters and adds each text setting only when non-empty, so null and
     * empty strings are treated alike. The map is returned as built, with no signing step.
     */
    @Override
    protected HashMap<String, String> buildRequestParam() {

        HashMap<String, String> params = super.buildRequestParam();

        if (!TextUtils.isEmpty(sortField)) {
            params.put("sortField", sortField);
        }

        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        if (!TextUtils.isEmpty(restaurantId)) {
            params.put("restaurantId", restaurantId);
        }

        // featuredGroup is sent only as true; false adds nothing.
        if (featuredGroup) {
            params.put("featuredGroup", "true");
        }

        return params;
    }

    @Override
    public Class getResponseClass() {
        return VoucherGroupResponse.class;
    }

    public void getVoucherGroupList() {

        HashMap<String, String> params = buildRequestParam();
        GetVoucherGroupService service =
                getRestAdapter().create(GetVoucherGroupService.class);

        service.getVoucherGroupList(params, this);
    }

    @Override
    protected void postResponse(Object response) {

        // isDisposed() reports whether the emitter has already been disposed
        if (observableEmitter != null && !observableEmitter.isDisposed()) {
            // A ResponseError becomes a Throwable carrying its errorMessage. Any other response is
            // cast to VoucherGroupResponse, emitted once, and the stream is then completed. When
            // the emitter is null or disposed, the response is dropped.
            if (response instanceof ResponseError) {
                observableEmitter.onError(new Throwable(((ResponseError) response).errorMessage));
            } else {
                VoucherGroupResponse voucherGroupResponse = (VoucherGroupResponse) response;
                observableEmitter.onNext(voucherGroupResponse);
                observableEmitter.onComplete();
            }
        }
    }

    public void setFeaturedGroup(boolean featuredGroup) {
        this.featuredGroup = featuredGroup;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
