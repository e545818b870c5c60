/*
 * Fills DealListActivity's five view fields from the layout by resource id and nulls them again on
 * unbind. Utils.findRequiredViewAsType fails at bind time if a view is missing or has another
 * type.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DealListActivity_ViewBinding implements Unbinder {
  private DealListActivity target;

  /**
   * Must run on the UI thread, and only after the activity's content view is set.
   */
  @UiThread
  public DealListActivity_ViewBinding(DealListActivity target, View source) {
    this.target = target;

    target.mShimmerDealData = Utils.findRequiredViewAsType(source, R.id.shimmer_deal_data, "field 'mShimmerDealData'", ShimmerLayout.class);
    target.mDealTitle = Utils.findRequiredViewAsType(source, R.id.deal_title, "field 'mDealTitle'", StyledTextView.class);
    target.mTxtNoData = Utils.findRequiredViewAsType(source, R.id.txt_deal_no_data, "field 'mTxtNoData'", StyledTextView.class);
    target.mImgFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'mImgFilter'", ImageView.class);
    target.mRvDeal = Utils.findRequiredViewAsType(source, R.id.rv_deal_data, "field 'mRvDeal'", RecyclerViewLoadMore.class);
  }

  /**
   * Clears the target before its fields, so a second call throws instead of touching the activity
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShimmerDealData = null;
    target.mDealTitle = null;
    target.mTxtNoData = null;
    target.mImgFilter = null;
    target.mRvDeal = null;
  }
}
