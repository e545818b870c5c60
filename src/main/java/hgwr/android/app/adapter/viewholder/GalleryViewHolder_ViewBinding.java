/*
 * Attaches the thumbnail and selection-marker views of GalleryViewHolder and clears them on
 * unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryViewHolder target;

  /**
   * The thumbnail lookup throws if the view is not an HGWImageLoadingView. The marker may be any
   * View.
   */
  @UiThread
  public GalleryViewHolder_ViewBinding(GalleryViewHolder target, View source) {
    this.target = target;

    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.ivGallery, "field 'ivGallery'", HGWImageLoadingView.class);
    target.ivGallerySelected = Utils.findRequiredView(source, R.id.ivGallerySelected, "field 'ivGallerySelected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryViewHolder target = this.target;
    // Throws if called after the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGallery = null;
    target.ivGallerySelected = null;
  }
}
