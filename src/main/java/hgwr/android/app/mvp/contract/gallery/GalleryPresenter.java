package hgwr.android.app.mvp.contract.gallery;

import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface GalleryPresenter extends Presenter {
  void uploadImages(String value, List<String> data);

  void updateCaption(String value, String value1);

  /**
   * index is an int placed between two Strings and followed by a tag.
   */
  void loadGalleryPage(String value, int index, String value2, String tag);
}
