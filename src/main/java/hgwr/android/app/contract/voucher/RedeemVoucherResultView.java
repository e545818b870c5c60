/*
 * View callbacks for voucher redemption, one for the redeem info lookup and one for the redeem
 * result, both sharing RedeemVoucherResponse and a message.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.RedeemVoucherResponse;
import hgwr.android.app.contract.base.BaseView;

public interface RedeemVoucherResultView extends BaseView {
    void showRedeemInfo(RedeemVoucherResponse redeemVoucherResponse, String message);

    void showRedeemResult(RedeemVoucherResponse redeemVoucherResponse, String message);
}
