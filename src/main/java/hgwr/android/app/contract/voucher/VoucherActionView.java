package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * All three calls take no arguments.
 */
public interface VoucherActionView extends Presenter  {
    void loadVoucherGroups();
    void loadAllVoucherGroups();
    void loadMoreVoucherGroups();
}
