package hgwr.android.app.mvp.view.home;

import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
  /**
   * showDeals takes a total and a flag. showDealsPage takes neither.
   */
  void showDeals(List<DealYouLoveItemData> responses, int total, boolean isFromPick, String error);

  void showDealsPage(List<DealYouLoveItemData> responses, String error);

  void showNearbyRestaurants(List<RestaurantDetailItem> responses, int total, String error);

  void showMoreNewToBookRestaurants(List<RestaurantDetailItem> responses, String error);

  /**
   * showNearbyRestaurants and showMoreNearbyRestaurants have identical signatures, so callers must pick the right one.
   */
  void showMoreNearbyRestaurants(List<RestaurantDetailItem> responses, int total, String error);

  void showModule(ModuleItem response, String error);

  void showNewToBookRestaurants(List<RestaurantDetailItem> responses, int total, String error);
}
