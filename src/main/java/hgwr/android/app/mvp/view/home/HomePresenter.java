package hgwr.android.app.mvp.view.home;

import hgwr.android.app.contract.base.Presenter;

public interface HomePresenter extends Presenter {
  void rollbackNearbyPage();

  /**
   * currentDate is a String, so its format is fixed by the caller.
   */
  void loadNearby(double lat, double lng, String currentDate);

  void loadHome();

  void loadDeals();

  void loadEditorPick();

  void loadNewOn();

  void loadMoreNearby();

  void loadRecommended();

  void loadMoreDeals();

  void rollbackDealsPage();

}
