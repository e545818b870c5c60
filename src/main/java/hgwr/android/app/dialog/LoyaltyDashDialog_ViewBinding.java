/*
 * Binds a LoyaltyDashDialog's btnOK field to the btn_ok TextView under a source view, and clears
 * that field again when unbind is called.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import hgw.android.app.R;

public class LoyaltyDashDialog_ViewBinding implements Unbinder {
  private LoyaltyDashDialog target;

  @UiThread
  public LoyaltyDashDialog_ViewBinding(LoyaltyDashDialog target, View source) {
    this.target = target;

    target.btnOK = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyDashDialog target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws rather than quietly doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnOK = null;
  }
}
