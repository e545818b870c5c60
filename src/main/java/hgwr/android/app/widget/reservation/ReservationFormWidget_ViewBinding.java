/*
 * Connects the widget's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package hgwr.android.app.widget.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReservationFormWidget_ViewBinding implements Unbinder {
  private ReservationFormWidget widget;

  @UiThread
  public ReservationFormWidget_ViewBinding(ReservationFormWidget widget, View source) {
    this.widget = widget;

    // Each lookup is required, and the string names the field it fills.
    widget.dateView = Utils.findRequiredView(source, R.id.llReservationDate, "field 'dateView'");
    widget.tvDate = Utils.findRequiredViewAsType(source, R.id.tvReservationDate, "field 'tvDate'", TextView.class);
    widget.timeView = Utils.findRequiredView(source, R.id.llReservationTime, "field 'timeView'");
    widget.tvTime = Utils.findRequiredViewAsType(source, R.id.tvReservationTime, "field 'tvTime'", TextView.class);
    widget.paxView = Utils.findRequiredView(source, R.id.llReservationPax, "field 'paxView'");
    widget.tvPax = Utils.findRequiredViewAsType(source, R.id.tvReservationPax, "field 'tvPax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationFormWidget widget = this.widget;
    // The widget reference is dropped on the first unbind, so a second call throws
    // IllegalStateException.
    if (widget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.widget = null;

    widget.dateView = null;
    widget.tvDate = null;
    widget.timeView = null;
    widget.tvTime = null;
    widget.paxView = null;
    widget.tvPax = null;
  }
}
