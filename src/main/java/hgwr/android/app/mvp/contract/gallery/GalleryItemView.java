package hgwr.android.app.mvp.contract.gallery;

import hgwr.android.app.contract.base.BaseView;

public interface GalleryItemView extends BaseView {
  void showGalleryImage(String value);

  /**
   * Success and error each pass a single String and no tag.
   */
  void showGalleryError(String value);
}
