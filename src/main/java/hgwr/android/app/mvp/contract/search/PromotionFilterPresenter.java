/*
 * Presenter contract for holiday deals and top-module deals, with load-more only for top-module
 * deals.
 */
package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.contract.base.Presenter;

public interface PromotionFilterPresenter extends Presenter {
  void loadHolidayDeals();

  void loadTopModuleDeals();

  void loadMoreTopModuleDeals();
}
