/*
 * Binds TermsAndPoliciesActivity's single annotated field, the rewards-terms row, from the given
 * root view, and unbind sets it back to null.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class TermsAndPoliciesActivity_ViewBinding implements Unbinder {
  private TermsAndPoliciesActivity target;

  @UiThread
  public TermsAndPoliciesActivity_ViewBinding(TermsAndPoliciesActivity target, View source) {
    this.target = target;

    // A required binding, so a missing id or a view that is not a RelativeLayout throws, naming
    // the field in the message.
    target.viewHungryRewardsTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.viewHungryRewardsTermsAndCondition, "field 'viewHungryRewardsTermsAndCondition'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndPoliciesActivity target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHungryRewardsTermsAndCondition = null;
  }
}
