/*
 * A response carrying search results as entries that each pair a restaurant with its promotions,
 * read by Gson from the JSON key restaurant_promotions.
 */
package hgwr.android.app.domain.response.promotions;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PromotionTabledbSearchResponse extends BaseResponse {

    @SerializedName("restaurant_promotions")
    private List<RestaurantPromotionSearchItem> restaurantPromotions;

    public List<RestaurantPromotionSearchItem> getRestaurantPromotions() {
        return restaurantPromotions;
    }
}
