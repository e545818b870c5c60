/*
 * Attaches the image view, credit TextView and caption WebView that GalleryImageViewHolder uses,
 * and clears them on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class GalleryImageViewHolder_ViewBinding implements Unbinder {
  private GalleryImageViewHolder target;

  /**
   * Must finish before the holder's constructor configures wvCaption, since that field is set only
   * here. A missing view or a view of the wrong type throws.
   */
  @UiThread
  public GalleryImageViewHolder_ViewBinding(GalleryImageViewHolder target, View source) {
    this.target = target;

    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.ivGallery, "field 'ivGallery'", HGWImageLoadingView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    target.wvCaption = Utils.findRequiredViewAsType(source, R.id.wvCaption, "field 'wvCaption'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGallery = null;
    target.tvCredit = null;
    target.wvCaption = null;
  }
}
