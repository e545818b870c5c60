/*
 * ButterKnife binding that fills SalutationDialogFragment's cancel label, item list and clear
 * label from the inflated view, and nulls them again in unbind.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SalutationDialogFragment_ViewBinding implements Unbinder {
  private SalutationDialogFragment target;

  @UiThread
  public SalutationDialogFragment_ViewBinding(SalutationDialogFragment target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view is not of the stated type.
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'cancelTv'", TextView.class);
    target.itemRc = Utils.findRequiredViewAsType(source, R.id.rcItem, "field 'itemRc'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalutationDialogFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.itemRc = null;
    target.tvClear = null;
  }
}
