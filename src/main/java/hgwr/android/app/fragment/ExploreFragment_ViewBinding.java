/*
 * Looks up fifteen views of the Explore screen layout by resource id and stores them into fields
 * of an ExploreFragment, then clears those fields again on unbind. The constructor does every
 * lookup at once, so a missing id or a view of the wrong class fails binding right away instead of
 * at first use. unbind works only once: it drops the held fragment first, so a second call finds
 * null and throws.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ExploreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what marks the binding as
   * already cleared.
   */
  private ExploreFragment target;

  @UiThread
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
    // the id is absent from source or the view cannot be cast to the given class.
    target.tvPlaceNearMe = Utils.findRequiredViewAsType(source, R.id.tvPlacesNearYou, "field 'tvPlaceNearMe'", TextView.class);
    target.tvChangeLocation = Utils.findRequiredViewAsType(source, R.id.tvChangeLocation, "field 'tvChangeLocation'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'tvSeeAll'", TextView.class);
    target.rcCuisine = Utils.findRequiredViewAsType(source, R.id.rcCuisine, "field 'rcCuisine'", RecyclerView.class);
    target.rcInspired = Utils.findRequiredViewAsType(source, R.id.rcInspired, "field 'rcInspired'", RecyclerView.class);
    target.shimmerMap = Utils.findRequiredViewAsType(source, R.id.shimmer_map, "field 'shimmerMap'", ShimmerLayout.class);
    target.shimmerInspired = Utils.findRequiredViewAsType(source, R.id.shimmerInspired, "field 'shimmerInspired'", ShimmerLayout.class);
    target.shimmerCuisine = Utils.findRequiredViewAsType(source, R.id.viewShimmerCuisine, "field 'shimmerCuisine'", ShimmerLayout.class);
    target.mViewCuisine = Utils.findRequiredViewAsType(source, R.id.viewCuisine, "field 'mViewCuisine'", LinearLayout.class);
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImg'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mViewInspired = Utils.findRequiredViewAsType(source, R.id.viewInspired, "field 'mViewInspired'", LinearLayout.class);
    // These two fields take a plain View, so only the presence of the id is checked, not the
    // view's class.
    target.mLoadMore = Utils.findRequiredView(source, R.id.deal_load_more, "field 'mLoadMore'");
    target.mViewMainExplore = Utils.findRequiredView(source, R.id.viewMainExplore, "field 'mViewMainExplore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any repeat call hits the check above.
    this.target = null;

    target.tvPlaceNearMe = null;
    target.tvChangeLocation = null;
    target.tvSearch = null;
    target.tvSeeAll = null;
    target.rcCuisine = null;
    target.rcInspired = null;
    target.shimmerMap = null;
    target.shimmerInspired = null;
    target.shimmerCuisine = null;
    target.mViewCuisine = null;
    target.locationImg = null;
    target.mScrollView = null;
    target.mViewInspired = null;
    target.mLoadMore = null;
    target.mViewMainExplore = null;
  }
}
