/*
 * Presenter contract holding one no-argument load of the total voucher data.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

public interface VoucherRefreshView extends Presenter {
    void loadMyTotalVoucher();
}
