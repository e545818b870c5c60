/*
 * Finds five views of a NearMeFullMapActivity by id in the given root view, checks each against
 * its class and stores it in a field: the restaurant carousel, the title, the location image, the
 * search-here text and the map shimmer. unbind nulls them once; a later call throws because target
 * is already null.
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

import hgwr.android.app.widget.HorizontalLoadMoreRecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class NearMeFullMapActivity_ViewBinding implements Unbinder {
  private NearMeFullMapActivity target;

  @UiThread
  public NearMeFullMapActivity_ViewBinding(NearMeFullMapActivity target, View source) {
    this.target = target;

    target.rvRestaurant = Utils.findRequiredViewAsType(source, R.id.rvRestaurant, "field 'rvRestaurant'", HorizontalLoadMoreRecyclerView.class);
    // The field name and the id differ here (tvTitle is bound to tvTitleToolbar), so renaming
    // either one means updating this lookup as well.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitle'", TextView.class);
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImg'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_here, "field 'tvSearch'", TextView.class);
    target.shimmerMap = Utils.findRequiredViewAsType(source, R.id.shimmer_map, "field 'shimmerMap'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearMeFullMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRestaurant = null;
    target.tvTitle = null;
    target.locationImg = null;
    target.tvSearch = null;
    target.shimmerMap = null;
  }
}
