/*
 * Shows a CalendarWidget in a full-width dialog anchored to the bottom and reports the user's
 * choice through a DatePickerCallback. The host calls setCallback, and optionally setDisableDates,
 * before the view is created, because onCreateView hands those values to the widget once. Tapping
 * a date reports it at once and dismisses. The done button reports the last tapped date if there
 * is one, the cancel controls only dismiss, and today dismisses and then calls onTodayClick.
 * onDismissed is sent from onDetach, so it follows each of these paths and also fires when the
 * fragment leaves its activity for other reasons.
 */
package hgwr.android.app.widget.reservation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.calendarcard.DateSelectEvent;
import com.wt.calendarcard.OnCellItemClickListener;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends DialogFragment {

    OnCellItemClickListener itemClickListener = new OnCellItemClickListener() {

        @Override public void onItemClick(View view, DateSelectEvent dateSelectEvent) {
            // The tap is kept in selectedDay, reported right away, and the dialog closes, so the
            // done button rarely sees a stored tap.
            selectedDay = dateSelectEvent;

            if (callback != null) {
                callback.onDateSelected(selectedDay);
            }

            dismiss();
        }
    };

    @BindView(R.id.done_button) TextView mDoneButton;

    @BindView(R.id.cancel_button) TextView mCancelButton;

    @BindView(R.id.calendarWidgetLayout) CalendarWidget mCalendarView;

    @BindView(R.id.calendarContentLayout) View calendarContentView;

    @BindView(R.id.tvToday) TextView todayTv;

    @BindView(R.id.tvCancel) TextView cancelTv;

    private DateSelectEvent selectedDay;
    /**
     * selectedDate is the date from setCallback, or the one restored in onCreate, and it
     * preselects the date and the month page.
     */
    private Calendar selectedDate, maxDate;
    private DatePickerCallback callback;
    private List<Calendar> disableDates;

    @Override public void dismiss() {
        super.dismiss();
    }

    /**
     * previousDate is both highlighted and used to pick the month page; null skips the month jump,
     * because setSelectedMonth ignores null.
     */
    public void setCallback(DatePickerCallback callback, Calendar previousDate) {
        this.callback = callback;
        this.selectedDate = previousDate;
    }

    public void setDisableDates(List<Calendar> disableDates) {
        this.disableDates = disableDates;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "date" entry holds epoch milliseconds; when present it replaces whatever setCallback
        // stored.
        if (savedInstanceState != null && savedInstanceState.containsKey("date")) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(new Date(savedInstanceState.getLong("date")));
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content view, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // No parent is passed, so the dialog window's size comes from onStart rather than from a
        // container.
        View view = inflater.inflate(R.layout.layout_calendar_dialog, null);

        ButterKnife.bind(this, view);
        mCalendarView.setOnItemClickListener(itemClickListener);
        // The highlight is set before the jump to the month page, and both use the same date.
        mCalendarView.setSelectedCalendar(selectedDate);
        mCalendarView.setSelectedMonth(selectedDate);
        mCalendarView.setDisableCalendar(disableDates);

        if (maxDate != null) {
            mCalendarView.setMaxCalendar(maxDate);
        }

        // Set callback on done button click
        mDoneButton.setOnClickListener(new ViewClickListener2() {

            @Override public void onViewClick(View view) {

                // Only a date tapped while the dialog is showing is reported; the date passed to
                // setCallback is never sent back through here.
                if (callback != null && selectedDay != null) {
                    callback.onDateSelected(selectedDay);
                }
                dismiss();
            }
        });

        // Set callback on cancel button click
        mCancelButton.setOnClickListener(new ViewClickListener2() {

            @Override public void onViewClick(View view) {
                dismiss();
            }
        });

        // Set callback on cancel button click
        view.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener2() {

            @Override public void onViewClick(View view) {
                dismiss();
            }
        });

        // callback is called after dismiss, only when it has been set.
        view.findViewById(R.id.tvToday).setOnClickListener(new ViewClickListener2() {

            @Override public void onViewClick(View view) {
                dismiss();

                if (callback != null) {
                    callback.onTodayClick();
                }
            }
        });

        return view;
    }

    /**
     * Fires on every detach, including detaches not caused by a dismiss call, and only when a
     * callback was set.
     */
    @Override public void onDetach() {
        super.onDetach();

        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * The dialog exists by onStart, so its window is shaped here: full width with wrapped height,
     * a transparent background so only the layout's own drawing shows, bottom gravity, and closing
     * on an outside touch or back.
     */
    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
    }

    /**
     * onDateSelected carries the tapped date, onTodayClick fires after the dialog is asked to
     * dismiss, and onDismissed fires on detach.
     */
    public interface DatePickerCallback {

        void onDateSelected(DateSelectEvent dateSelectEvent);

        void onDismissed();

        void onTodayClick();
    }
}
