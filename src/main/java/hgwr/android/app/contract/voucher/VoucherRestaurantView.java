/*
 * View callbacks for voucher restaurants: plain and full restaurant lists with totals, a load-more
 * page without one, a list of voucher items, and one restaurant's detail.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface VoucherRestaurantView extends BaseView  {
    void showVoucherRestaurants(List<Restaurant> restaurants, int total, String message);
    void showAllVoucherRestaurants(List<Restaurant> restaurants, int total, String message);
    /**
     * The next page of a load-more request, or null and the message on failure.
     */
    void showNextVoucherRestaurants(List<Restaurant> restaurants, String message);
    void showVoucherItems(List<VoucherItemData> vouchers, String message);
    /**
     * Takes the full restaurant item type, unlike the list callbacks, which use the voucher
     * Restaurant type.
     */
    void showVoucherRestaurantDetail(RestaurantFullItem restaurant, String message);
}
