/*
 * Finds the six views that MissingBusinessSuitableForActivity uses (search box, list, back, reset,
 * clear icon and shimmer) by id in the given root view and stores them in the activity's fields.
 * unbind nulls those fields so that destroyed views are not held.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class MissingBusinessSuitableForActivity_ViewBinding implements Unbinder {
  private MissingBusinessSuitableForActivity target;

  @UiThread
  public MissingBusinessSuitableForActivity_ViewBinding(MissingBusinessSuitableForActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing from the
    // layout or has a different view class, so the layout and the field types must stay in step.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'searchEdt'", EditText.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_suitable, "field 'rvItems'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'backIv'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.mImageClean = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageClean'", ImageView.class);
    target.mShimmerDealType = Utils.findRequiredViewAsType(source, R.id.viewShimmerDealType, "field 'mShimmerDealType'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissingBusinessSuitableForActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.rvItems = null;
    target.backIv = null;
    target.tvReset = null;
    target.mImageClean = null;
    target.mShimmerDealType = null;
  }
}
