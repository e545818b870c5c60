package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * The start and end of a refresh are reported by separate, argument-free calls.
 */
public interface VoucherActionView extends Presenter  {
    void onVoucherRefreshStart();
    void onVoucherRefreshEnd();
    void onVoucherRetry();
}
