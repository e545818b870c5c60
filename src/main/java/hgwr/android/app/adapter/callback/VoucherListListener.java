package hgwr.android.app.adapter.callback;

import hgwr.android.app.domain.response.voucher.VoucherItemData;

import java.util.List;

/**
 * Receives the current selection and the full updated list in one call.
 */
public interface VoucherListListener {

    /**
     * Called when the voucher list is changed.
     *
     * @param selectedVoucher current selected voucher
     * @param updatedList     voucher list with the changes
     */
    void onVoucherListChanged(VoucherItemData selectedVoucher, List<VoucherItemData> updatedList);
}
