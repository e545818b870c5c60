/*
 * ButterKnife binding that fills the activity's three annotated view fields from a source view and
 * clears them on unbind. The constructor looks up each id as a required view of the stated type.
 * unbind may run only once, and it nulls the fields.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class VoucherPaymentMethodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null on unbind, and that null marks the binding
   * as cleared.
   */
  private VoucherPaymentMethodActivity target;

  @UiThread
  public VoucherPaymentMethodActivity_ViewBinding(VoucherPaymentMethodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the error names the field.
    target.tvNoPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_no_payment_method, "field 'tvNoPaymentMethod'", TextView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerPaymentMethod, "field 'shimmerLayout'", ShimmerLayout.class);
    target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rv_voucher_payment_method, "field 'rvPaymentMethod'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPaymentMethodActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoPaymentMethod = null;
    target.shimmerLayout = null;
    target.rvPaymentMethod = null;
  }
}
