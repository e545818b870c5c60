/*
 * Binds btnNo and btnYes of a PromocodeRemoveDialogFragment to the btn_no and btn_yes TextViews
 * under a source view, and nulls both on unbind.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import hgw.android.app.R;

public class PromocodeRemoveDialogFragment_ViewBinding implements Unbinder {
  private PromocodeRemoveDialogFragment target;

  @UiThread
  public PromocodeRemoveDialogFragment_ViewBinding(PromocodeRemoveDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so binding either succeeds for
    // both fields or fails.
    target.btnNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", TextView.class);
    target.btnYes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromocodeRemoveDialogFragment target = this.target;
    // unbind may run only once; after target is cleared, a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnNo = null;
    target.btnYes = null;
  }
}
