/*
 * Finds the tvTitle view of VoucherInputInfoPrePaymentActivity in the given root view and stores
 * it in the activity's field, then clears that field again on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class VoucherInputInfoPrePaymentActivity_ViewBinding implements Unbinder {
  private VoucherInputInfoPrePaymentActivity target;

  @UiThread
  public VoucherInputInfoPrePaymentActivity_ViewBinding(VoucherInputInfoPrePaymentActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherInputInfoPrePaymentActivity target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
