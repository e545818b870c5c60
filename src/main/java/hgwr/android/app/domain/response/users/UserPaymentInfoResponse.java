/*
 * Response wrapper exposing a list of payment-info items.
 */
package hgwr.android.app.domain.response.users;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class UserPaymentInfoResponse extends BaseResponse {
    /**
     * Null when the body has no data array.
     */
    List<UserPaymentInfoItem> data;

    public UserPaymentInfoResponse() {
    }

    public List<UserPaymentInfoItem> getData() {
        return data;
    }
}
