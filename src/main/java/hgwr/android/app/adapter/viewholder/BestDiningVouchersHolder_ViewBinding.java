/*
 * Looks up the four bound views of BestDiningVouchersHolder by id, checks that each has the
 * expected class, and clears them on unbind. rootView is not handled here because the holder's
 * constructor sets it. The ivVoucher field comes from the image_voucher id and tvRestaurantName
 * from tvFirstRestaurantName, so a change to a layout id must be made here too.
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

public class BestDiningVouchersHolder_ViewBinding implements Unbinder {
  private BestDiningVouchersHolder target;

  @UiThread
  public BestDiningVouchersHolder_ViewBinding(BestDiningVouchersHolder target, View source) {
    this.target = target;

    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.image_voucher, "field 'ivVoucher'", HGWImageLoadingView.class);
    target.tvSingtelExclusive = Utils.findRequiredViewAsType(source, R.id.tvSingtelExclusive, "field 'tvSingtelExclusive'", TextView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvFirstRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvVoucherGroupName = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupName, "field 'tvVoucherGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first so the field can be nulled before the views; a repeated
    // unbind then fails the null check and throws.
    BestDiningVouchersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoucher = null;
    target.tvSingtelExclusive = null;
    target.tvRestaurantName = null;
    target.tvVoucherGroupName = null;
  }
}
