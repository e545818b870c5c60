/*
 * Connects GalleryDetailActivity's annotated view fields to the inflated layout. The constructor
 * looks up each id in source with ButterKnife's findRequiredViewAsType, which throws when a view
 * is missing or has the wrong type, and unbind sets those fields back to null.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private GalleryDetailActivity target;

  @UiThread
  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target, View source) {
    this.target = target;

    // Each id must exist in the source view, or construction fails with a message naming the
    // field.
    target.tvSerie = Utils.findRequiredViewAsType(source, R.id.tvSerie, "field 'tvSerie'", StyledTextView.class);
    target.tvInspiredName = Utils.findRequiredViewAsType(source, R.id.tvInspiredName, "field 'tvInspiredName'", StyledTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", StyledTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", StyledTextView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
    target.shimmerGallery = Utils.findRequiredViewAsType(source, R.id.shimmerGallery, "field 'shimmerGallery'", ShimmerLayout.class);
    target.viewAuthorInfo = Utils.findRequiredViewAsType(source, R.id.viewAuthorInfo, "field 'viewAuthorInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetailActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerie = null;
    target.tvInspiredName = null;
    target.tvAuthor = null;
    target.tvDescription = null;
    target.rvGallery = null;
    target.shimmerGallery = null;
    target.viewAuthorInfo = null;
  }
}
