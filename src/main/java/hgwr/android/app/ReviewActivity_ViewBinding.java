/*
 * Binds ReviewActivity's shimmer placeholder field to the viewShimmerReviewList view when
 * constructed, and sets the field back to null on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    // A required lookup: it throws an exception naming the field if the view is missing or not a
    // ShimmerLayout.
    target.mViewShimmerReviewList = Utils.findRequiredViewAsType(source, R.id.viewShimmerReviewList, "field 'mViewShimmerReviewList'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // target is cleared on the next line, so only the first unbind succeeds and any later one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewShimmerReviewList = null;
  }
}
