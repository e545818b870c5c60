/*
 * Presenter contract for voucher lists, where available and history each have a plain load and a
 * load-more.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * Each load takes no arguments.
 */
public interface MyVoucherActionView extends Presenter  {
    void loadMoreHistoryVouchers();
    void loadMoreAvailableVouchers();
    void loadAvailableVouchers();
    void loadHistoryVouchers();
}
