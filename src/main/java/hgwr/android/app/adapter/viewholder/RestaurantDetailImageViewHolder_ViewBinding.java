/*
 * Binds the image and shimmer fields of a RestaurantDetailImageViewHolder to views in a source
 * view, and releases them on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RestaurantDetailImageViewHolder_ViewBinding implements Unbinder {
  private RestaurantDetailImageViewHolder target;

  /**
   * Both lookups require a view with the given ID and type. If either is missing, this constructor
   * throws and the holder cannot be set up.
   */
  @UiThread
  public RestaurantDetailImageViewHolder_ViewBinding(RestaurantDetailImageViewHolder target,
      View source) {
    this.target = target;

    target.ivRestaurantImage = Utils.findRequiredViewAsType(source, R.id.ivRestaurantImage, "field 'ivRestaurantImage'", ImageView.class);
    target.shimmerImagePlaceHolder = Utils.findRequiredViewAsType(source, R.id.shimmerImagePlaceHolder, "field 'shimmerImagePlaceHolder'", ShimmerLayout.class);
  }

  /**
   * The stored target is cleared before the fields, so a repeated call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RestaurantDetailImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRestaurantImage = null;
    target.shimmerImagePlaceHolder = null;
  }
}
