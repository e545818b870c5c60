/*
 * Fills PaxPickerDialog's cancel text, item list and clear text from the inflated view by id, and
 * clears them again. A missing id or a view of the wrong type makes the constructor throw an
 * exception naming the field. unbind nulls the fields and forgets the dialog, so a repeated unbind
 * throws IllegalStateException.
 */
package hgwr.android.app.widget.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class PaxPickerDialog_ViewBinding implements Unbinder {
  private PaxPickerDialog target;

  @UiThread
  public PaxPickerDialog_ViewBinding(PaxPickerDialog target, View source) {
    this.target = target;

    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'cancelTv'", TextView.class);
    target.itemRc = Utils.findRequiredViewAsType(source, R.id.rcItem, "field 'itemRc'", RecyclerView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'clearTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaxPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.itemRc = null;
    target.clearTv = null;
  }
}
