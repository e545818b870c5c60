/*
 * Binds the two Button fields and two TextView fields of a ReminderDialogFragment to views under a
 * source view by id, and nulls all four on unbind.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import hgw.android.app.R;

public class ReminderDialogFragment_ViewBinding implements Unbinder {
  private ReminderDialogFragment target;

  @UiThread
  public ReminderDialogFragment_ViewBinding(ReminderDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds the wrong type: btnCancel and btnOk must be
    // Buttons, and header and content must be TextViews.
    target.mButtonCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'mButtonCancel'",
        Button.class);
    target.mButtonOk = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'mButtonOk'", Button.class);
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderDialogFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the binding stops holding the fragment even though
    // the fields are nulled through the local copy.
    this.target = null;

    target.mButtonCancel = null;
    target.mButtonOk = null;
    target.header = null;
    target.content = null;
  }
}
