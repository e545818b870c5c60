/*
 * Presenter contract for promo codes: validatePromoCode2 takes the code and a message, and
 * showVouchersForPromo takes a voucher list, totals, a flag and the promo request.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.request.PromoCodeRequest;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface VoucherPromoView extends Presenter  {
    void validatePromoCode2(String code, String message);

    void showVouchersForPromo(List<VoucherItemData> list, int totals, boolean series, PromoCodeRequest series2);
}
