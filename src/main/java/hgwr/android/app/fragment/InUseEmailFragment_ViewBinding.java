/*
 * Binds the message text and the verify button of InUseEmailFragment by resource id, failing with
 * IllegalStateException if either is missing or of the wrong class, and nulls both on unbind.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class InUseEmailFragment_ViewBinding implements Unbinder {
  private InUseEmailFragment target;

  @UiThread
  public InUseEmailFragment_ViewBinding(InUseEmailFragment target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_email_inused, "field 'tvMessage'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InUseEmailFragment target = this.target;
    // Drops the fragment first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btnSend = null;
  }
}
