/*
 * Extends the voucher base response with a list of empty diner items and a payment id. Unlike the
 * list, the payment id can also be set after creation through setPaymentId.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class CreateVoucherDinerListResponse extends BaseVoucherResponse {
    String paymentId;
   List<CreateVoucherDinerItemData> data;

    public List<CreateVoucherDinerItemData> getData() {
        return data;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
