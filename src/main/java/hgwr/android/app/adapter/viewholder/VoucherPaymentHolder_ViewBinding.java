/*
 * Binds the count widget and the two text views of a payment row into VoucherPaymentHolder, and
 * nulls them on unbind so the holder lets go of its views. Clearing the target first makes any
 * second unbind throw.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.IncreaseDecreaseIntegerView;

public class VoucherPaymentHolder_ViewBinding implements Unbinder {
  private VoucherPaymentHolder target;

  @UiThread
  public VoucherPaymentHolder_ViewBinding(VoucherPaymentHolder target, View source) {
    this.target = target;

    // The layout must hold an IncreaseDecreaseIntegerView at this id; otherwise the lookup throws
    // with this field named.
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.view_buy_count, "field 'tvBuyCount'", IncreaseDecreaseIntegerView.class);
    target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_title, "field 'tvVoucherTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPaymentHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBuyCount = null;
    target.tvVoucherTitle = null;
    target.tvTotalPrice = null;
  }
}
