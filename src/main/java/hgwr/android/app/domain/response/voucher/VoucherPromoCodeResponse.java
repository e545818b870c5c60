/*
 * Extends BaseVoucherResponse with a settable list of VoucherPromoCode entries; getData returns
 * the stored list itself, which is null until set.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class VoucherPromoCodeResponse extends BaseVoucherResponse{
    List<VoucherPromoCode> data;

    public List<VoucherPromoCode> getData() {
        return data;
    }

    public void setData(List<VoucherPromoCode> data) {
        this.data = data;
    }
}
