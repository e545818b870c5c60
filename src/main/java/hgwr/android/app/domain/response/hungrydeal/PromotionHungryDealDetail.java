/*
 * Groups a promotion with its restaurant, extra restaurant details and a status string; only
 * promotion can be replaced through a setter, while the others have getters alone.
 */
package hgwr.android.app.domain.response.hungrydeal;

public class PromotionHungryDealDetail {

    private Promotion promotion;
    private RestaurantSaleHungryDeal restaurant;
    private RestaurantOtherInfo restaurantOtherInfo;
    private String status;

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public RestaurantSaleHungryDeal getRestaurant() {
        return restaurant;
    }

    public RestaurantOtherInfo getRestaurantOtherInfo() {
        return restaurantOtherInfo;
    }

    public String getStatus() {
        return status;
    }
}
