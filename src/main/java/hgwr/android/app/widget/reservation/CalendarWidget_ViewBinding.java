/*
 * Fills CalendarWidget's annotated view fields from a root view by id, and clears them again. The
 * constructor looks up each view by id and throws an exception naming the field when the id is
 * missing or the view has the wrong type. unbind nulls every field and drops its reference to the
 * widget, so a second unbind throws IllegalStateException.
 */
package hgwr.android.app.widget.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.calendarcard.CalendarCardPager;

import hgw.android.app.R;

public class CalendarWidget_ViewBinding implements Unbinder {
  private CalendarWidget target;

  @UiThread
  public CalendarWidget_ViewBinding(CalendarWidget target, View source) {
    this.target = target;

    target.mCalendarCardPager = Utils.findRequiredViewAsType(source, R.id.calendarCardPager, "field 'mCalendarCardPager'", CalendarCardPager.class);
    target.mTopLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'mTopLayout'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'mBottomLayout'");
    target.mFlLeftNav = Utils.findRequiredViewAsType(source, R.id.flLeftNav, "field 'mFlLeftNav'", FrameLayout.class);
    target.mFlRightNav = Utils.findRequiredViewAsType(source, R.id.flRightNav, "field 'mFlRightNav'", FrameLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.mCalendarCardPager = null;
    target.mTopLayout = null;
    target.mBottomLayout = null;
    target.mFlLeftNav = null;
    target.mFlRightNav = null;
    target.mTvDate = null;
  }
}
