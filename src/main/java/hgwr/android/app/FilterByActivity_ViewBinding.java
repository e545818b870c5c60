/*
 * Fills FilterByActivity's annotated view fields from the inflated layout and clears them again.
 * The constructor finds each ID in source and casts it to the field's type, failing with the
 * quoted field name if the view is missing or of another type. ButterKnife.bind in onCreate
 * returns this Unbinder, and onDestroy calls unbind to null every field.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class FilterByActivity_ViewBinding implements Unbinder {
  private FilterByActivity target;

  @UiThread
  public FilterByActivity_ViewBinding(FilterByActivity target, View source) {
    this.target = target;

    // Only fields are set here. The activity wires its click listeners itself through
    // findViewById.
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleEdt'", TextView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'searchEdt'", EditText.class);
    target.itemRc = Utils.findRequiredViewAsType(source, R.id.rcItems, "field 'itemRc'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'backIv'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.mImageClean = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageClean'", ImageView.class);
    target.mViewEdtSearch = Utils.findRequiredViewAsType(source, R.id.layoutEdtSearch, "field 'mViewEdtSearch'", RelativeLayout.class);
    target.mShimmerDealType = Utils.findRequiredViewAsType(source, R.id.viewShimmerDealType, "field 'mShimmerDealType'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterByActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEdt = null;
    target.searchEdt = null;
    target.itemRc = null;
    target.backIv = null;
    target.tvReset = null;
    target.mImageClean = null;
    target.mViewEdtSearch = null;
    target.mShimmerDealType = null;
  }
}
