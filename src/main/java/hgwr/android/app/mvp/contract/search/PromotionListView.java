package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;

import java.util.List;

/**
 * Every method ends with a String. Lists are java.util.List, so any List implementation may be
 * passed.
 */
public interface PromotionListView extends BaseView {
  void showPromotionList(List<RestaurantPromotionSingleItem> responses, String tag);

  /**
   * Several methods share this list, page, tag signature and differ only in name.
   */
  void showPromotionPage(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  void appendPromotionPage(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  /**
   * Only this building method takes a page. showBuildingState has the same other arguments without
   * it.
   */
  void showBuilding(RestaurantBuildingInGroupItemData item, int page, boolean hasMore, String tag);

  /**
   * The trailing String is the error message, and null on success.
   */
  void showEmptyPromotions(List<RestaurantPromotionSingleItem> responses, String error);

  void showPromotionsByCategory(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  void showFeaturedPromotions(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  void showNearbyPromotions(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  void showBuildingState(RestaurantBuildingInGroupItemData item, boolean hasMore, String tag);

  void showExpiredPromotions(List<RestaurantPromotionSingleItem> responses, String tag);

  void showPromotion(RestaurantPromotionSingleItem item, String tag);

  void showUpcomingPromotions(List<RestaurantPromotionSingleItem> responses, String tag);

  void showMorePromotions(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  void showSavedPromotions(List<RestaurantPromotionSingleItem> responses, String tag);

  void showRecommendedPromotions(List<RestaurantPromotionSingleItem> responses, String tag);

  void showRankedPromotions(List<RestaurantPromotionSingleItem> responses, int page, String tag);

  void showPromotionMessage(List<RestaurantPromotionSingleItem> responses, String tag);
}
