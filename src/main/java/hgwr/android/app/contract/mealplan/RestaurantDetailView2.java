/*
 * View side of a restaurant detail load, which receives the detail items, their total count and a
 * message in a single callback.
 */
package hgwr.android.app.contract.mealplan;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface RestaurantDetailView2 extends BaseView {

    void showRestaurantDetails(List<RestaurantDetailItem> response, int total, String message);
}
