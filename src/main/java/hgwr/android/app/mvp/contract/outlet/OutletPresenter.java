package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.contract.base.Presenter;

public interface OutletPresenter extends Presenter {
  void loadOutletDetails();

  void openOutletMap(String value, double lat, double lng, boolean mb, int categoryId);

  void setFavorite(int id, boolean value);

  void reloadOutlet();

  void setBookmark(int id, boolean value);

  /**
   * Same leading arguments as openOutletMap, plus a trailing offset.
   */
  void openOutletDirections(String value, double lat, double lng, boolean mb, int categoryId, int offset);
}
