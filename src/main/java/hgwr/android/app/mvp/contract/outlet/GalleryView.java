/*
 * View callback for gallery items which, like ArticleView, ends with a String named tag.
 */
package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.domain.response.gallerydetail.GalleryDetailItem;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface GalleryView extends BaseView {

  void showGalleryItems(List<GalleryDetailItem> data, String tag);
}
