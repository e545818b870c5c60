/*
 * Binds CuisineActivity's five annotated view fields to their views under a given root view, and
 * clears them again on unbind.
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

public class CuisineActivity_ViewBinding implements Unbinder {
  private CuisineActivity target;
  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has the
   * wrong type.
   */
  @UiThread
  public CuisineActivity_ViewBinding(CuisineActivity target, View source) {
    this.target = target;
    target.rcCuisine = Utils.findRequiredViewAsType(source, R.id.rcCuisine, "field 'rcCuisine'", RecyclerViewLoadMore.class);
    target.mImageFloating = Utils.findRequiredViewAsType(source, R.id.imageFloating, "field 'mImageFloating'", ImageView.class);
    target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTextHeader'", TextView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerCuisine, "field 'shimmerFrameLayout'", ShimmerLayout.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    CuisineActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rcCuisine = null;
    target.mImageFloating = null;
    target.mTextHeader = null;
    target.mEmptyTv = null;
    target.shimmerFrameLayout = null;
  }
}
