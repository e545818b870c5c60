package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface RedeemVoucherView extends Presenter  {
    void showRedeemVoucher(String id, RedeemVoucherItem redeemVoucherItem);

    /**
     * Errors come as a list of strings, not a single message.
     */
    void showRedeemErrors(List<String> errors);

    /**
     * The list parameter is also named errors here and comes with a message.
     */
    void showRedeemMessages(List<String> errors, String message);
}
