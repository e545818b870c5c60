/*
 * Presenter contract with one call, which loads a gallery's detail by string id.
 */
package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.contract.base.Presenter;

public interface OutletSharePresenter extends Presenter {
  void loadGalleryDetail(String galleryId);
}
