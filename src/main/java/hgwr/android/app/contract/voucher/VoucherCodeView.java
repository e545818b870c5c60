package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * Error, message and warning each get their own single-string callback.
 */
public interface VoucherCodeView extends Presenter {
    void showVoucherCodeError(String message);
    void showVoucherCodeMessage(String message);
    void showVoucherCodeWarning(String message);
}
