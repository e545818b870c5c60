package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * Loading, empty and retry are each signalled with no arguments.
 */
public interface MyVoucherActionView extends Presenter  {
    void showMyVoucherLoading();
    void hideMyVoucherLoading();
    void showMyVoucherEmpty();
    void retryMyVouchers();
}
