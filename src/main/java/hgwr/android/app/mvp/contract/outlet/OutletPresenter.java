/*
 * Presenter contract for outlet screens covering cuisines, nearby restaurants and inspired items,
 * where the nearby and inspired lists each have a first load and a load-more call.
 */
package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.contract.base.Presenter;

public interface OutletPresenter extends Presenter {
  void loadCuisines();

  void loadNearby(String neighbourhood, double lat, double lng, boolean isSearchTdb, int perPage);

  void loadInspired(int pageSize, boolean isRecommended);

  /**
   * Takes no arguments, so the page it rolls back must be held by the implementing presenter.
   */
  void rollbackNearbyPage();

  void loadMoreInspired(int pageSize, boolean isRecommended);

  /**
   * Same leading arguments as loadNearby, plus a trailing page.
   */
  void loadMoreNearby(String neighbourhood, double lat, double lng, boolean isSearchTdb, int perPage, int page);
}
