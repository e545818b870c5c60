/*
 * Notified with the chosen VoucherItemData, or told that the choice was cancelled.
 */
package hgwr.android.app.adapter.callback;

import hgwr.android.app.domain.response.voucher.VoucherItemData;

public interface VoucherActionListener {
    void onVoucherSelected(VoucherItemData voucherItemData);

    void onCancel();
}
