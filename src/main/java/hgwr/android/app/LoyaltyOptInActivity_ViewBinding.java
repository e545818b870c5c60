/*
 * Binds LoyaltyOptInActivity's header TextView from the source view when constructed and clears it
 * on unbind, which drops the target first so a second unbind throws IllegalStateException instead
 * of clearing twice.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class LoyaltyOptInActivity_ViewBinding implements Unbinder {
  private LoyaltyOptInActivity target;

  @UiThread
  public LoyaltyOptInActivity_ViewBinding(LoyaltyOptInActivity target, View source) {
    this.target = target;

    // The lookup is required, so a source without tv_header fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyOptInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
