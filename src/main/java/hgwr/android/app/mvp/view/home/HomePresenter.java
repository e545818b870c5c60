package hgwr.android.app.mvp.view.home;

import hgwr.android.app.contract.base.Presenter;

public interface HomePresenter extends Presenter {
  void rollbackNearbyPage();

  /**
   * neighbourhood is searched instead of the coordinates when both are zero.
   */
  void loadNearby(double lat, double lng, String neighbourhood);

  void loadMoreNewToBook();

  void rollbackNewToBookPage();

  void loadEditorPick();

  void loadNewToBook();

  void loadMoreNearby();

  void loadDeals();

  void loadMoreDeals();

  void rollbackDealsPage();

}
