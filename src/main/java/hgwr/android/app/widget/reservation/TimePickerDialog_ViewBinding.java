/*
 * Fills the dialog's cancel label and list fields from the inflated view and clears them on
 * unbind. A second unbind throws IllegalStateException because the target reference is already
 * gone.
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

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  @UiThread
  public TimePickerDialog_ViewBinding(TimePickerDialog target, View source) {
    this.target = target;

    // Both lookups are required, and each string names the field being filled.
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'cancelTv'", TextView.class);
    target.itemRc = Utils.findRequiredViewAsType(source, R.id.rcItem, "field 'itemRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cancelTv = null;
    target.itemRc = null;
  }
}
