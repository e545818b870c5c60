package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.promotions.PromotionItem;

/**
 * Every method returns void, so loading, navigation and view state all act through side effects.
 */
public interface PromotionPresenter extends Presenter {
  void loadMorePopularDeals();

  void showEmptyState();

  void showDealList();

  void loadMore();

  void showNoInternet();

  void loadInspiredDeals();

  void openPromotionUrl(String url);

  void showProgress();

  void callPhone(String phone);

  void closeDialog();

  void scrollToTop();

  /**
   * Argument order is latitude then longitude, the same as openDirections.
   */
  void showLocation(double latitude, double longitude, String title, int markerType);

  void openPromotionDetail(PromotionItem item);

  void showError();

  void openDirections(double latitude, double longitude, String title);

  void clearFilters();

  void openFilter();

  void hideProgress();

  void openSearch();

  void openCategories();

  void openCalendar();

  void openFavorites();

  void openReviews();

  void sharePromotion();
}
