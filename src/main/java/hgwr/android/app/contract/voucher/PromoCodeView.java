/*
 * View contract for promo code checks: a loading flag toggle, the validated promo code with a
 * message, and an error callback carrying the code.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.VoucherPromoCode;
import hgwr.android.app.contract.base.BaseView;

public interface PromoCodeView extends BaseView {
    void setPromoCodeLoading(boolean loading);

    void showPromoCodeValidation(VoucherPromoCode voucherPromoCode, String message);

    void showPromoCodeError(String code, String message);
}
