/*
 * A response holding one restaurant promotion, mapped by Gson from the JSON key
 * restaurant_promotion, and null when that key is absent.
 */
package hgwr.android.app.domain.response.promotions;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

public class PromotionTabledbSingleResponse extends BaseResponse {

    @SerializedName("restaurant_promotion")
    private RestaurantPromotionSingleItem restaurantPromotion;

    public RestaurantPromotionSingleItem getRestaurantPromotion() {
        return restaurantPromotion;
    }
}
