/*
 * Binds five views into RedeemedRestaurantListActivity's fields and routes the back icon's clicks
 * to the activity's onBack, then clears both in unbind. The back view has no field on the
 * activity, so this class keeps it only to remove its listener later. unbind may run once, since
 * the nulled target makes a second call throw.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RedeemedRestaurantListActivity_ViewBinding implements Unbinder {
  private RedeemedRestaurantListActivity target;

  private View backView;

  @UiThread
  public RedeemedRestaurantListActivity_ViewBinding(RedeemedRestaurantListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlRedeemedRestaurant, "field 'rlRedeemedRestaurant'");
    target.rlRedeemedRestaurant = view;
    target.rvRestaurant = Utils.findRequiredViewAsType(source, R.id.rvRestaurant, "field 'rvRestaurant'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvNoRestaurant = Utils.findRequiredViewAsType(source, R.id.tvNoRestaurant, "field 'tvNoRestaurant'", TextView.class);
    target.shimmerRestaurant = Utils.findRequiredViewAsType(source, R.id.shimmerRestaurant, "field 'shimmerRestaurant'", ShimmerLayout.class);
    // Bound only for its click handler; the description names that method, so a missing id reports
    // which handler failed.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemedRestaurantListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeat unbind fails the check above.
    this.target = null;

    target.rlRedeemedRestaurant = null;
    target.rvRestaurant = null;
    target.progressBar = null;
    target.tvNoRestaurant = null;
    target.shimmerRestaurant = null;

    // The listener is cleared before the reference is dropped, since this view was never stored on
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
