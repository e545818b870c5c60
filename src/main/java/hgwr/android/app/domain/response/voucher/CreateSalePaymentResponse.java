/*
 * Extends the voucher base response with a list of sale payment items, exposed through getData.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class CreateSalePaymentResponse extends  BaseVoucherResponse {

   List<CreateSalePaymentItemData> data;

    public List<CreateSalePaymentItemData> getData() {
        return data;
    }
}
