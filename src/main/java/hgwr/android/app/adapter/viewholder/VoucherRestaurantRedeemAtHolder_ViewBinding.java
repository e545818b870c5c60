/*
 * Resolves the seven views of a redeem-at restaurant row into VoucherRestaurantRedeemAtHolder and
 * nulls each one again on unbind. The constructor needs a view inflated from the matching layout,
 * because every lookup is required and throws on a missing id or a wrong type. unbind clears the
 * target first, so it succeeds once and then throws.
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

public class VoucherRestaurantRedeemAtHolder_ViewBinding implements Unbinder {
  private VoucherRestaurantRedeemAtHolder target;

  @UiThread
  public VoucherRestaurantRedeemAtHolder_ViewBinding(VoucherRestaurantRedeemAtHolder target,
      View source) {
    this.target = target;

    target.ivRestaurant = Utils.findRequiredViewAsType(source, R.id.image_restaurant, "field 'ivRestaurant'", HGWImageLoadingView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant, "field 'tvRestaurantName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'tvPrice'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'tvDoc'", TextView.class);
    target.tvCuisine = Utils.findRequiredViewAsType(source, R.id.text_cuisine, "field 'tvCuisine'", TextView.class);
    target.tvNeighbor = Utils.findRequiredViewAsType(source, R.id.text_neighbor, "field 'tvNeighbor'", TextView.class);
    // The separator is taken as a plain View because the holder only toggles its visibility.
    target.viewSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'viewSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherRestaurantRedeemAtHolder target = this.target;
    if (target == null) {
      // Reaching this line means this binding has already been unbound.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivRestaurant = null;
    target.tvRestaurantName = null;
    target.tvPrice = null;
    target.tvDoc = null;
    target.tvCuisine = null;
    target.tvNeighbor = null;
    target.viewSeparator = null;
  }
}
