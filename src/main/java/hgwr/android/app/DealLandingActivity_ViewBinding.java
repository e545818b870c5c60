/*
 * Binds the six view fields of DealLandingActivity by id when constructed and sets them back to
 * null in unbind. A second call to unbind throws.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DealLandingActivity_ViewBinding implements Unbinder {
  private DealLandingActivity target;

  @UiThread
  public DealLandingActivity_ViewBinding(DealLandingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in the error message.
    target.mShimmerDealData = Utils.findRequiredViewAsType(source, R.id.shimmer_deal_data, "field 'mShimmerDealData'", ShimmerLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imgBack'", ImageView.class);
    // imgFilterHide is bound here, so the layout must contain image_filter even though
    // DealLandingActivity never uses the field.
    target.imgFilterHide = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'imgFilterHide'", ImageView.class);
    target.mDealTitle = Utils.findRequiredViewAsType(source, R.id.deal_title, "field 'mDealTitle'", StyledTextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.txt_deal_no_data, "field 'tvEmpty'", StyledTextView.class);
    target.rvDeals = Utils.findRequiredViewAsType(source, R.id.rv_deal_data, "field 'rvDeals'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealLandingActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and touching them throws a
    // NullPointerException.
    target.mShimmerDealData = null;
    target.imgBack = null;
    target.imgFilterHide = null;
    target.mDealTitle = null;
    target.tvEmpty = null;
    target.rvDeals = null;
  }
}
