/*
 * View callbacks for promotion deals, arranged in pairs per deal category: a first-page method
 * that also carries a total, and a show-more method that carries only the deals and an error.
 * Deals near you arrive as a RestaurantBuildingInGroupItemData with a hasMore flag instead of a
 * list, and showDealDetail delivers a single deal.
 */
package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;

import java.util.List;

public interface PromotionListView extends BaseView {
  /**
   * Load-more partner of showSimilarDeals, which is declared at the end of the interface.
   */
  void showMoreSimilarDeals(List<RestaurantPromotionSingleItem> deals, String error);

  /**
   * Several methods share this list, total, error signature and differ only in name.
   */
  void showMostPopularDeals(List<RestaurantPromotionSingleItem> deals, int total, String error);

  /**
   * First page of exclusive deals; its load-more partner is showMoreExclusiveForSingtelUsers,
   * further down.
   */
  void showExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> deals, int total, String error);

  /**
   * Only this building method takes a total. showMoreDealsNearYou has the same other arguments without
   * it.
   */
  void showDealsNearYou(RestaurantBuildingInGroupItemData item, int total, boolean hasMore, String error);

  /**
   * The trailing String is the error message, and null on success.
   */
  void showMoreDealsOfType(List<RestaurantPromotionSingleItem> deals, String error);

  void showOnlyForTodayDeals(List<RestaurantPromotionSingleItem> deals, int total, String error);

  void showDealsOfType(List<RestaurantPromotionSingleItem> deals, int total, String error);

  void showInspiredDeals(List<RestaurantPromotionSingleItem> deals, int total, String error);

  void showMoreDealsNearYou(RestaurantBuildingInGroupItemData item, boolean hasMore, String error);

  void showMoreInspiredDeals(List<RestaurantPromotionSingleItem> deals, String error);

  /**
   * Takes one deal rather than a list, with the error as its only other argument.
   */
  void showDealDetail(RestaurantPromotionSingleItem deal, String error);

  void showMoreOnlyForTodayDeals(List<RestaurantPromotionSingleItem> deals, String error);

  /**
   * First page of featured deals; showMoreFeaturedDeals delivers later pages without a total.
   */
  void showFeaturedDeals(List<RestaurantPromotionSingleItem> deals, int total, String error);

  void showMoreMostPopularDeals(List<RestaurantPromotionSingleItem> deals, String error);

  void showMoreExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> deals, String error);

  void showSimilarDeals(List<RestaurantPromotionSingleItem> deals, int total, String error);

  void showMoreFeaturedDeals(List<RestaurantPromotionSingleItem> deals, String error);
}
