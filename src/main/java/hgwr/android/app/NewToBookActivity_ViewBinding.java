/*
 * Binds NewToBookActivity's six annotated view fields to views found by id in a source view, and
 * unbind clears them again. The constructor fills every field at once, and
 * Utils.findRequiredViewAsType fails with an exception naming the field if a view is missing or of
 * the wrong type. unbind nulls its own target reference before nulling the fields, so a second
 * call throws instead of running twice.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class NewToBookActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private NewToBookActivity target;

  @UiThread
  public NewToBookActivity_ViewBinding(NewToBookActivity target, View source) {
    this.target = target;

    target.rcCuisine = Utils.findRequiredViewAsType(source, R.id.rcCuisine, "field 'rcCuisine'", RecyclerViewLoadMore.class);
    target.mImageFloating = Utils.findRequiredViewAsType(source, R.id.imageFloating, "field 'mImageFloating'", ImageView.class);
    target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTextHeader'", TextView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
    target.filterIv = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'filterIv'", ImageView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerCuisine, "field 'shimmerFrameLayout'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewToBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCuisine = null;
    target.mImageFloating = null;
    target.mTextHeader = null;
    target.mEmptyTv = null;
    target.filterIv = null;
    target.shimmerFrameLayout = null;
  }
}
