/*
 * Binds PromocodeDialogFragment's tvMessage to the tv_msg TextView under a source view, and nulls
 * it on unbind, which may run only once.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import hgw.android.app.R;

public class PromocodeDialogFragment_ViewBinding implements Unbinder {
  private PromocodeDialogFragment target;

  @UiThread
  public PromocodeDialogFragment_ViewBinding(PromocodeDialogFragment target, View source) {
    this.target = target;

    // Throws at bind time if tv_msg is missing or is not a TextView.
    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromocodeDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any later unbind call throws above.
    this.target = null;

    target.tvMessage = null;
  }
}
