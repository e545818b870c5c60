/*
 * Stores the name text, icon and check-mark image of a payment method row in
 * VoucherPaymentMethodHolder and clears them on unbind. A cleared target makes a repeated unbind
 * throw.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class VoucherPaymentMethodHolder_ViewBinding implements Unbinder {
  private VoucherPaymentMethodHolder target;

  @UiThread
  public VoucherPaymentMethodHolder_ViewBinding(VoucherPaymentMethodHolder target, View source) {
    this.target = target;

    target.tvMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvMethodName'", TextView.class);
    // The view at tv_payment_method_icon must be an ImageView despite its prefix; any other type
    // makes this lookup throw.
    target.imgMethodIcon = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_icon, "field 'imgMethodIcon'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_payment_method_select, "field 'imgCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPaymentMethodHolder target = this.target;
    // A null target here means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMethodName = null;
    target.imgMethodIcon = null;
    target.imgCheck = null;
  }
}
