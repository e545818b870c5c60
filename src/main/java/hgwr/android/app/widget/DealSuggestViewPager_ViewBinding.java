/*
 * Binds four views of a DealSuggestViewPager to its fields, and clears them again. The constructor
 * looks each view up by id inside source and stores it on the target. unbind later nulls the same
 * fields, so the target must not use them after that call. A second unbind throws, because the
 * target reference is already gone.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DealSuggestViewPager_ViewBinding implements Unbinder {
  private DealSuggestViewPager target;

  @UiThread
  public DealSuggestViewPager_ViewBinding(DealSuggestViewPager target, View source) {
    this.target = target;

    target.dealVp = Utils.findRequiredViewAsType(source, R.id.deal_vp_data, "field 'dealVp'", HorizontalLoadMoreRecyclerView.class);
    target.mLayoutSilderDot = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'mLayoutSilderDot'", LinearLayout.class);
    target.shimmerlayout = Utils.findRequiredViewAsType(source, R.id.shimmerDealLayout, "field 'shimmerlayout'", ShimmerLayout.class);
    target.dealDataGroup = Utils.findRequiredView(source, R.id.deal_data_group, "field 'dealDataGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DealSuggestViewPager target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dealVp = null;
    target.mLayoutSilderDot = null;
    target.shimmerlayout = null;
    target.dealDataGroup = null;
  }
}
