/*
 * Looks up the name text, restaurant image and loading view of a FeatureMenuViewHolder row and
 * stores them in its fields. unbind drops them and marks the binding as used up.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class FeatureMenuViewHolder_ViewBinding implements Unbinder {
  private FeatureMenuViewHolder target;

  @UiThread
  public FeatureMenuViewHolder_ViewBinding(FeatureMenuViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.restaurantIv = Utils.findRequiredViewAsType(source, R.id.ivRestaurant, "field 'restaurantIv'", HGWImageLoadingView.class);
    // progressLoading is found without a type check, so any View with that id works.
    target.progressLoading = Utils.findRequiredView(source, R.id.progressLoading, "field 'progressLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureMenuViewHolder target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.restaurantIv = null;
    target.progressLoading = null;
  }
}
