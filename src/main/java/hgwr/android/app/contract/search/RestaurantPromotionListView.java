/*
 * BaseView callbacks for restaurant promotions, delivered either as a plain list or as a page with
 * an int total.
 */
package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

public interface RestaurantPromotionListView extends BaseView {
    void showRestaurantPromotions(List<RestaurantPromotionSingleItem> promotions, String error);

    void showRestaurantPromotionsPage(List<RestaurantPromotionSingleItem> promotions, int total, String error);
}
