package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.domain.response.inspired.InspiredItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface OutletView extends BaseView {

  /**
   * showMoreNearbyRestaurants and showOutletBuilding both carry an extra boolean before the error.
   */
  void showMoreNearbyRestaurants(List<RestaurantDetailItem> data, boolean hasMore, String error);

  void showInspiredPage(List<InspiredItem> data, String error);

  void showInspired(List<InspiredItem> data, String error);

  void showOutletBuilding(RestaurantBuildingInGroupItemData data, boolean hasMore, String error);

  /**
   * The only method here that takes a total.
   */
  void showCuisines(List<CuisineItemData> data, int total, String error);
}
