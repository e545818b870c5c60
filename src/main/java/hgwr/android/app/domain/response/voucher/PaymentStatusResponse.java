/*
 * Extends the voucher base response with a list of empty payment status items, returned by
 * getData.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class PaymentStatusResponse extends BaseVoucherResponse {
    List<PaymentStatusItemData> data;

    public List<PaymentStatusItemData> getData() {
        return data;
    }
}
