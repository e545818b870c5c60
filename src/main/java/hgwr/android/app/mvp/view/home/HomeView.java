package hgwr.android.app.mvp.view.home;

import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
  /**
   * showDeals takes a page and a flag. showDealsPage, despite its name, takes neither.
   */
  void showDeals(List<DealYouLoveItemData> responses, int page, boolean mb, String tag);

  void showDealsPage(List<DealYouLoveItemData> responses, String tag);

  void showNearbyRestaurants(List<RestaurantDetailItem> responses, int page, String tag);

  void showRecommendedRestaurants(List<RestaurantDetailItem> responses, String tag);

  /**
   * showNearbyRestaurants and showPopularRestaurants have identical signatures, so callers must pick the right one.
   */
  void showPopularRestaurants(List<RestaurantDetailItem> responses, int page, String tag);

  void showModule(ModuleItem response, String tag);

  void showRestaurantsPage2(List<RestaurantDetailItem> responses, int page, String tag);
}
