package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

/**
 * Mixes restaurant lists, voucher items and one full restaurant detail behind one view.
 */
public interface VoucherRestaurantView extends BaseView  {
    /**
     * The third argument is named slug here, where the paging variant takes a message.
     */
    void showVoucherRestaurants(List<Restaurant> restaurants, int total, String slug);
    void showMoreVoucherRestaurants(List<Restaurant> restaurants, int total, String message);
    /**
     * Errors still pass a restaurant list along with the message.
     */
    void showVoucherRestaurantsError(List<Restaurant> restaurants, String message);
    void showVoucherItems(List<VoucherItemData> vouchers, String message);
    void showVoucherRestaurantDetail(RestaurantFullItem restaurant, String message);
}
