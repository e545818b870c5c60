/*
 * Maps a response's "data" array into RestaurantDeal entries, alongside the BaseVoucherResponse
 * fields.
 */
package hgwr.android.app.domain.response.hungrydeal;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class RestaurantListResponse extends BaseVoucherResponse {

    @SerializedName("data")
    private List<RestaurantDeal> restaurantDeals;

    /**
     * Returns the stored list itself, so changes a caller makes show in this response.
     */
    public List<RestaurantDeal> getRestaurantDeals() {
        return restaurantDeals;
    }

    public void setRestaurantDeals(List<RestaurantDeal> restaurantDeals) {
        this.restaurantDeals = restaurantDeals;
    }
}
