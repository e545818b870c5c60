package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.domain.response.inspired.InspiredItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface OutletView extends BaseView {

  /**
   * showRelatedOutlets and showOutletBuilding both carry an extra boolean before the tag.
   */
  void showRelatedOutlets(List<RestaurantDetailItem> data, boolean mb, String tag);

  void showInspiredPage(List<InspiredItem> data, String tag);

  void showInspired(List<InspiredItem> data, String tag);

  void showOutletBuilding(RestaurantBuildingInGroupItemData data, boolean mb, String tag);

  /**
   * The only method here that takes an offset.
   */
  void showCuisines(List<CuisineItemData> data, int offset, String tag);
}
