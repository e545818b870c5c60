/*
 * Fills DatePickerDialog's annotated view fields from the inflated dialog view by id, and clears
 * them again. The constructor looks up each view and throws an exception naming the field if an id
 * is missing or the view has the wrong type. unbind nulls each field and forgets the dialog, so
 * unbinding twice throws IllegalStateException.
 */
package hgwr.android.app.widget.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.done_button, "field 'mDoneButton'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarWidgetLayout, "field 'mCalendarView'", CalendarWidget.class);
    target.calendarContentView = Utils.findRequiredView(source, R.id.calendarContentLayout, "field 'calendarContentView'");
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'todayTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.mDoneButton = null;
    target.mCancelButton = null;
    target.mCalendarView = null;
    target.calendarContentView = null;
    target.todayTv = null;
    target.cancelTv = null;
  }
}
