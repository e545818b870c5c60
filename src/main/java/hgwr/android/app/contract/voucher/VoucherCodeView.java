package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * Each call takes a single string.
 */
public interface VoucherCodeView extends Presenter {
    void showVoucherCodeError(String message);
    void showVoucherCodeMessage(String message);
    void loadMoreVoucherGroups(String message);
}
