/*
 * Presenter contract for voucher groups scoped to one restaurant id, offering a plain load, a load
 * of all groups and a load-more.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

/**
 * Each call takes a single string.
 */
public interface VoucherCodeView extends Presenter {
    void loadAllVoucherGroups(String restaurantId);
    void loadVoucherGroups(String restaurantId);
    void loadMoreVoucherGroups(String restaurantId);
}
