/*
 * Presenter contract for restaurants linked to a list of voucher ids, with plain, full and
 * load-more variants, plus group-voucher and single-restaurant-detail lookups.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface VoucherFilterView extends Presenter  {

    void loadMoreVoucherRestaurants(List<String> voucherIds);
    void loadVoucherRestaurants(List<String> voucherIds);
    void loadGroupVouchers(String voucherGroupId);
    void getRestaurantDetail(String restaurantId);

    void loadAllVoucherRestaurants(List<String> voucherIds);
}
