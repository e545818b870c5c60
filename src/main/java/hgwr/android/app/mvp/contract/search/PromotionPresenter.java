/*
 * Presenter contract for the promotion screens: each deal category has a first load and a
 * load-more call, and all but only-for-today have an on...LoadMoreError hook. Deal detail and
 * deals of a type are loaded by string id, and similar deals start from a PromotionItem.
 */
package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.promotions.PromotionItem;

/**
 * Every method returns void, so loading acts through side effects.
 */
public interface PromotionPresenter extends Presenter {
  void loadMorePopularDeals();

  void loadOnlyForTodayDeals();

  void onDealNearYouLoadMoreError();

  void onSimilarDealLoadMoreError();

  void loadPopularDeals();

  void loadInspiredDeals();

  void loadDealDetail(String dealId);

  void loadMoreFeaturedDeals();

  void loadDealsOfType(String dealTypeId);

  void loadMoreExclusiveForSingtelUsers();

  void onMostPopularLoadMoreError();

  /**
   * Argument order is latitude then longitude, the same as loadDealsNearYou.
   */
  void loadMoreDealsNearYou(double latitude, double longitude, String search, int offset);

  void loadSimilarDeals(PromotionItem item);

  void loadFeaturedDeals();

  /**
   * First page has no offset, while loadMoreDealsNearYou adds one after the search text.
   */
  void loadDealsNearYou(double latitude, double longitude, String search);

  /**
   * Takes no id, unlike loadDealsOfType, so the type from the earlier call must be kept by the
   * implementer.
   */
  void loadMoreDealsOfType();

  void onFromDealTypeLoadMoreError();

  void loadMoreOnlyForTodayDeals();

  void onFeatureDealLoadMoreError();

  void onInspiredLoadMoreError();

  void onExclusiveSingtelLoadMoreError();

  void loadMoreInspiredDeals();

  void loadMoreSimilarDeals();

  void loadExclusiveForSingtelUsers();
}
