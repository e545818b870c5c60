/*
 * Drives a three-field booking form for date, time and party size. Each field is a label that
 * opens a picker dialog when tapped, unless flags set by the caller block it. The chosen values
 * live in selectedDate, selectedTime and selectedPax, with times held as HHmm integers such as
 * 1830. Pickers, setters and restoreState overwrite these values, and the get methods read them
 * back. Time slots either arrive from outside through applyTimeSlots when
 * processTimeSlotReservation is set, or are built locally from the selected date and the current
 * clock. User changes are reported to the optional ReservationListener.
 */
package hgwr.android.app.widget.reservation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.calendarcard.DateSelectEvent;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the date picker's callback, so onTodayClick, onDateSelected and onDismissed
 * run when the calendar dialog reports back.
 */
public class ReservationFormWidget extends LinearLayout implements DatePickerDialog.DatePickerCallback {
    private Calendar selectedDate;
    @BindView(R.id.llReservationDate)
    View dateView;
    @BindView(R.id.tvReservationDate)
    TextView tvDate;

    @BindView(R.id.llReservationTime)
    View timeView;
    @BindView(R.id.tvReservationTime)
    TextView tvTime;

    @BindView(R.id.llReservationPax)
    View paxView;
    @BindView(R.id.tvReservationPax)
    TextView tvPax;

    /**
     * Shared by reference with each TimePickerDialog it opens, so checks set here show up in the
     * dialog. selectedTime may point into this list, or be a detached PickerModel from
     * setReservationTime or restoreState.
     */
    private List<PickerModel> timeSlots = new ArrayList<>();
    /**
     * Filled from a resource array at construction and rebuilt by buildPaxOptions; handed to each
     * PaxPickerDialog.
     */
    private List<PickerModel> paxList = new ArrayList<>();

    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private PaxPickerDialog paxPickerDialog;

    /**
     * Set by every date change so the next time-picker open rebuilds slots for the new date;
     * cleared once they are rebuilt.
     */
    private boolean needsTimeSlots = true;
    private PickerModel selectedPax;
    private PickerModel selectedTime;
    /**
     * When true, slots come only from applyTimeSlots, and the local building in showTimePicker,
     * clearPastTimeSlots and resetToDefaults is skipped.
     */
    boolean processTimeSlotReservation = false;
    /**
     * These flags gate the click handlers: disabled blocks all three pickers, unavailable blocks
     * time and party size, and timeUnavailable blocks only time.
     */
    boolean unavailable = false;
    boolean disabled = false;
    boolean timeUnavailable = false;
    ReservationListener listener;
    /**
     * Passed to each new date picker and scanned by findFirstAvailableDate, which returns null
     * when this list is null or empty.
     */
    List<Calendar> disabledDates;

    public ReservationFormWidget(Context context) {
        super(context);
        initView(context, null);
    }

    public ReservationFormWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ReservationFormWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Logs a non-interaction analytics event; the category depends on whether the widget sits
     * inside RestaurantDetailActivity. Called after each picker opens.
     */
    private void trackTimeslotView() {
        HGWApplication app = (HGWApplication) getContext().getApplicationContext();
        if (getContext() instanceof RestaurantDetailActivity)
            app.trackNonInteractionEvent("IBL", "IBLTimeslot");
        else
            app.trackNonInteractionEvent("Search", "SearchTimeslot");
    }

    /**
     * Opens up the calendar
     *
     * @param now Date to start with
     */
    private void showDatePicker(Calendar now) {
        // A fresh dialog is made on each tap; only the latest is kept, so dismissDatePicker can
        // close only that one.
        datePickerDialog = new DatePickerDialog();
        datePickerDialog.setCallback(ReservationFormWidget.this, now);
        datePickerDialog.setDisableDates(disabledDates);
        // getContext() must be a FragmentActivity or this cast throws ClassCastException; the pax
        // and time pickers rely on the same cast.
        datePickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
    }

    /**
     * Opens up the pax picker
     */
    private void showPaxPicker() {
        paxPickerDialog = new PaxPickerDialog();
        paxPickerDialog.setItems(paxList);
        // On selection, unchecks every option so only the picked one stays checked, stores it as
        // selectedPax and reports its value to the listener.
        paxPickerDialog.setSelectionListener(paxModel -> {
            if (paxList != null) {
                for (PickerModel d : paxList) {
                    d.setChecked(false);
                }
            }

            paxModel.setChecked(true);
            selectedPax = paxModel;
            tvPax.setText(TimeUtils.formatPax(paxModel.getValue()));
            if (listener != null)
                listener.onPaxChanged(paxModel.getValue());
        });
        paxPickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
    }

    // Opens up the time picker
    private void showTimePicker() {
        // do not show anything if date is not set
        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            // An empty date label means no date has been shown yet, so there is nothing to base
            // slots on.
            return;
        }
        // Externally supplied slots are kept as they are. Only the entry whose value matches
        // selectedTime is rechecked, because selectedTime may be a detached copy rather than a
        // list element.
        if (processTimeSlotReservation) {
            for (PickerModel dm : timeSlots) {
                if (selectedTime != null && dm.getValue() == selectedTime.getValue()) {
                    dm.setChecked(true);
                    break;
                }
            }
        } else if (needsTimeSlots) {
            if (timeSlots != null) {
                timeSlots.clear();
            }
            loadTimeSlots();
            needsTimeSlots = false;
            for (PickerModel dm : timeSlots) {
                if (selectedTime != null && dm.getValue() == selectedTime.getValue()) {
                    dm.setChecked(true);
                    break;
                }
            }
        }
        // setTimeSlots hands the dialog this same list object, so when the listener below unchecks
        // timeSlots, the dialog's marks are cleared too.
        timePickerDialog = new TimePickerDialog();
        timePickerDialog.setTimeSlots(timeSlots);
        // Keeps exactly one entry checked, updates the label through TimeUtils.formatTimeAmPm and
        // passes the new HHmm value to the listener.
        timePickerDialog.setSelectListener(timeModel -> {
            if (timeSlots != null) {
                for (PickerModel d : timeSlots) {
                    d.setChecked(false);
                }
            }
            timeModel.setChecked(true);
            selectedTime = timeModel;
            tvTime.setText(TimeUtils.formatTimeAmPm(timeModel.getValue()));
            if (listener != null)
                listener.onTimeChanged(timeModel.getValue());
        });
        timePickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
    }

    /**
     * Sets needsTimeSlots before clearPastTimeSlots so that any rebuild there, and the next picker
     * open, both use the new date. The listener receives the date in epoch milliseconds.
     */
    private void updateDate() {
        needsTimeSlots = true;
        tvDate.setText(DateUtils2.formatCalendar(selectedDate, "EEEE, d MMM yyyy"));
        clearPastTimeSlots();
        if (listener != null)
            listener.onDateChanged(selectedDate.getTimeInMillis());
    }

    /**
     * Appends one PickerModel per integer in the pax resource array without clearing first; it
     * runs only from initView.
     */
    private void loadPaxOptions() {
        int[] values = getContext().getResources().getIntArray(R.array.paxs);
        for (int i = 0; i < values.length; i++) {
            PickerModel dm = new PickerModel();
            dm.setValue(values[i]);
            paxList.add(dm);
        }
    }

    /**
     * Same pattern for the fixed slot list used for any date other than today.
     */
    private void loadFutureTimeSlots() {
        int[] values = getContext().getResources().getIntArray(R.array.time_future);
        for (int i = 0; i < values.length; i++) {
            PickerModel dm = new PickerModel();
            dm.setValue(values[i]);
            timeSlots.add(dm);
        }
    }

    // Remove timeslot in the past
    private void clearPastTimeSlots() {
        // Without both a selected time and a selected date there is nothing to compare against the
        // clock.
        if (selectedTime == null || selectedDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // current time as an HHmm number, e.g. 1830
        int value = Integer.valueOf(hour + String.format("%02d", minute));

        // If selected time is in the past, clear out the list and rebuild
        if (DateUtils2.isSameDay(calendar, selectedDate) && selectedTime.getValue() < value) {
            // Example: a selection of 1830 on today's date at 19:05 gives 1830 < 1905, so the list
            // is emptied. With local slots it is rebuilt from 1930 and 1930 is reselected. In
            // external mode it stays empty until applyTimeSlots refills it.
            timeSlots.clear();
            if (!processTimeSlotReservation) {
                loadTimeSlots();
                selectNearestTimeSlot();
            }
        }

    }

    /**
     * Picks the slot to select from a fresh list, skipping unavailable slots. With no selection it
     * returns the first available slot. With a selection it returns selectedTime itself if an
     * available slot has the same value, otherwise the first available slot. It returns null when
     * no slot is available. Example: for slots 1800 (unavailable), 1830 and 1900, a selection of
     * 1900 returns selectedTime and a selection of 2000 returns the 1830 slot.
     */
    private PickerModel findMatchingTime(List<PickerModel> timeslots) {
        PickerModel specialValue = null;
        for (PickerModel dm : timeslots) {
            if (!dm.isAvailable())
                continue;
            if (specialValue == null) {
                if (selectedTime == null)
                    return dm;
                specialValue = dm;
            }
            if (selectedTime != null && selectedTime.getValue() == dm.getValue() && dm.isAvailable()) {
                specialValue = selectedTime;
                break;
            }
        }
        return specialValue;
    }

    private void initView(Context context, AttributeSet attributeSet){
        View rootView = inflate(context, R.layout.layout_reservation_form, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this, ReservationFormWidget.this);

        selectedDate = TimeUtils.calendarForBooking();
        loadPaxOptions();

        bindClickListeners(rootView);
    }

    private void bindClickListeners(View rootView) {

        rootView.findViewById(R.id.llReservationDate).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // The date picker checks only disabled.
                if (!disabled) {
                    new DateSelectEvent(0).setCalendar(selectedDate);
                    showDatePicker(selectedDate);
                    trackTimeslotView();
                }
            }
        });

        rootView.findViewById(R.id.llReservationTime).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // In external-slot mode the picker opens only once applyTimeSlots has supplied at
                // least one slot.
                if ((!processTimeSlotReservation || timeSlots.size() > 0) && !timeUnavailable && !unavailable && !disabled) {
                    showTimePicker();
                    trackTimeslotView();
                }
            }
        });

         rootView.findViewById(R.id.llReservationPax).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                app.log.Logger.debug("llReservationPax Pax: " + (!processTimeSlotReservation)+ "|"+ paxList.size());
                app.log.Logger.debug("llReservationPax Pax: " + ((!unavailable) + "|"+ (!disabled)));
                // Same gate as time but without timeUnavailable; in external mode an empty pax
                // list keeps it closed.
                if ((!processTimeSlotReservation || paxList.size() > 0) && !unavailable && !disabled) {
                    showPaxPicker();
                    trackTimeslotView();
                }
            }
        });

    }

    /**
     * Resets to the default booking date, which notifies the listener and may clear past slots. It
     * then selects pax at index 1, the second entry of paxList if present, rebuilds local slots
     * unless in external mode, and selects the nearest slot.
     */
    public void resetToDefaults() {
        onTodayClick();
        setDefaultPax(1);
        if (!processTimeSlotReservation) {
            timeSlots.clear();
            loadTimeSlots();
        }
        selectNearestTimeSlot();
    }

    /**
     * Unlike onTodayClick, this updates only the label: the listener is not called and the time
     * slots are left as they are.
     */
    public void setDateToToday() {
        selectedDate = TimeUtils.calendarForBooking();
        tvDate.setText(DateUtils2.formatCalendar(selectedDate, "EEEE, d MMM yyyy"));
    }

    /**
     * Maps the current clock to a suggested HHmm slot and checks every slot with that value,
     * making it selectedTime; if none matches, the previous selection and label stay. Example: at
     * 15:10 the first branch suggests 1830; at 19:10 the second branch rounds up to 1930, and at
     * 19:40 to 2000.
     */
    public void selectNearestTimeSlot() {
        if (timeSlots == null || timeSlots.isEmpty()) {
            return;
        }

        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if ((0 <= hour && hour < 11) || (13 <= hour && hour < 18) || (18 == hour && minute < 30) || (21 <= hour && hour <= 23)) {
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            calendar.set(Calendar.MINUTE, 30);
        } else if ((11 <= hour && 13 < hour) || (19 < hour && hour < 21) || (18 == hour && minute >= 30) || (18 == hour && minute > 30) || (hour < 18 && hour < 21) || (21 == hour && minute == 0)) {
            if (minute >= 30) {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
            } else {
                calendar.set(Calendar.MINUTE, 30);
            }
        }
        // Concatenation drops the hour's leading zero, so 9:30 becomes 930, matching how slot
        // values are built in loadTimeSlots.
        String time = calendar.get(Calendar.HOUR_OF_DAY) + String.format("%02d", calendar.get(Calendar.MINUTE));
        for (PickerModel dm : timeSlots) {
            if (dm.getValue() == Integer.parseInt(time)) {
                dm.setChecked(true);
                selectedTime = dm;
            }
        }

        if (selectedTime != null)
            tvTime.setText(TimeUtils.formatTimeAmPm(selectedTime.getValue()));
    }

    /**
     * Sets only the date and its label; the listener, needsTimeSlots and the slot list are left
     * untouched.
     */
    public void setDateMillis(long dateMillis) {
        selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(dateMillis);
        tvDate.setText(DateUtils2.formatCalendar(selectedDate, "EEEE, d MMM yyyy"));
    }

    public void refreshDateText() {
        tvDate.setText(DateUtils2.formatCalendar(selectedDate, "EEEE, d MMM yyyy"));
    }

    /**
     * Unchecks the old selection and stores a new PickerModel that is not an element of paxList;
     * the listener is not called.
     */
    public void setPax(int pax) {
        if (selectedPax != null) {
            selectedPax.setChecked(false);
        }

        selectedPax = new PickerModel();
        selectedPax.setChecked(true);
        selectedPax.setValue(pax);
        tvPax.setText(TimeUtils.formatPax(selectedPax.getValue()));
    }

    /**
     * Clears date and time so getReservationDate and getReservationTime return 0. selectedPax is
     * kept while the pax label shows fixed text.
     */
    public void setUnavailable() {
        unavailable = true;
        selectedDate = null;
        selectedTime = null;
        tvDate.setText("Not available");
        tvTime.setText("Not available");
        tvPax.setText("2 Pax");
    }

    /**
     * Blocks the time picker and makes getReservationTime return 0 until applyTimeSlots receives a
     * non-empty list.
     */
    public void setTimeUnavailable() {
        timeUnavailable = true;
        selectedTime = null;
        tvTime.setText("Not available");
    }

    /**
     * Like setPax, this stores a detached PickerModel and does not call the listener.
     */
    public void setReservationTime(int time) {
        if (selectedTime != null) {
            selectedTime.setChecked(false);
        }

        selectedTime = new PickerModel();
        selectedTime.setChecked(true);
        selectedTime.setValue(time);
        tvTime.setText(TimeUtils.formatTimeAmPm(selectedTime.getValue()));
    }

    @Override
    public void onTodayClick() {
        // Both date callbacks go through updateDate so the label, slot refresh and listener stay
        // in step.
        selectedDate = TimeUtils.calendarForBooking();
        updateDate();
    }

    @Override
    public void onDateSelected(DateSelectEvent calendar) {
        selectedDate = calendar.getCalendar();
        updateDate();
    }

    /**
     * Dismissal needs no handling; the current date stays.
     */
    @Override
    public void onDismissed() {

    }

    /**
     * Zeroes seconds and milliseconds on selectedDate itself, not on a copy, then returns whole
     * epoch seconds. Hour and minute stay as stored, and the booking time is read separately
     * through getReservationTime.
     */
    public long getReservationDate() {
        if (selectedDate != null) {
            selectedDate.set(Calendar.SECOND, 0);
            selectedDate.set(Calendar.MILLISECOND, 0);
            return selectedDate.getTimeInMillis() / 1000;
        } else {
            return 0;
        }
    }

    public int getReservationPax() {
        if (selectedPax != null) {
            return selectedPax.getValue();
        } else {
            return 0;
        }
    }

    public int getReservationTime() {
        if (selectedTime != null) {
            return selectedTime.getValue();
        }
        return 0;
    }

    /**
     * Returns the live Calendar, so any change the caller makes alters the widget's date.
     */
    public Calendar getSelectedCalendar() {
        return selectedDate;
    }

    /**
     * Rebuilds paxList with one option per value from min to max inclusive, checking and
     * displaying the one equal to initial; that option also becomes selectedPax only when isFuture
     * is false. Example: 1, 4, 2, false yields options 1 to 4 with 2 checked and selected. A max
     * of zero or less leaves the list empty and clears the label and selection.
     */
    public void buildPaxOptions(int min, int max, int initial, boolean isFuture) {
        app.log.Logger.debug("buildPaxData "+paxList);
        if(paxList!=null && paxList.size() > 0)
            paxList.clear();
        app.log.Logger.debug("buildPaxData "+min+"|"+max+"|"+initial+"|"+isFuture);
        if (max > 0) {
            for(int i = min; i <=max; i++) {
                PickerModel dm = new PickerModel();
                dm.setValue(i);
                paxList.add(dm);
                if (initial == i) {
                    if (!isFuture) {
                        selectedPax = dm;
                        dm.setChecked(true);
                    } else {
                        dm.setChecked(true);
                    }
                    tvPax.setText(TimeUtils.formatPax(dm.getValue()));
                }
            }
        } else {
            tvPax.setText("");
            selectedPax = null;
        }
    }

    /**
     * Copies the given slots into timeSlots and returns the HHmm value now selected, or 0. For
     * current slots, the selection moves to findMatchingTime's choice, and if no slot is
     * available, time is marked unavailable. With futureTimeSlot the existing selection is kept
     * and only displayed, returning 0 if there is none. Null or empty input also marks time
     * unavailable.
     */
    public int applyTimeSlots(List<PickerModel> slots, boolean futureTimeSlot) {
        if(timeSlots!=null && timeSlots.size()>0)
            timeSlots.clear();
        if (slots != null && slots.size() > 0) {
            timeUnavailable = false;
            timeSlots.addAll(slots);
            PickerModel matchedTime = findMatchingTime(slots);
            if (!futureTimeSlot) {
                if (matchedTime == null) {
                    timeUnavailable = true;
                    tvTime.setText("Not available");
                    selectedTime = null;
                    return 0;
                } else {
                    selectedTime = matchedTime;
                    matchedTime.setChecked(true);
                }
            }
            if (selectedTime != null) {
                tvTime.setText(TimeUtils.formatTimeAmPm(selectedTime.getValue()));
                return selectedTime.getValue();
            }
        } else {
            timeUnavailable = true;
            tvTime.setText("Not available");
            selectedTime = null;
            return 0;
        }
        return 0;
    }

    /**
     * Appends slots for selectedDate without clearing; callers in this class clear the list first.
     * Other days get the fixed future list. Today starts at the next half hour, no earlier than
     * 08:00, and steps by 30 minutes up to 2330. Example: at 14:10 the list runs 1430, 1500 …
     * 2330; at 14:45 it starts at 1500; at 03:00 it starts at 800.
     */
    public void loadTimeSlots() {
        if (selectedDate == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (!DateUtils2.isSameDay(calendar, selectedDate) && (hour >= 21 && !(hour == 0 && minute == 0))) {
            loadFutureTimeSlots();
        } else if (!DateUtils2.isSameDay(calendar, selectedDate)) {
            loadFutureTimeSlots();
        } else {
            if ((0 <= hour) && (hour < 8)) {
                calendar.set(Calendar.HOUR_OF_DAY, 8);
                calendar.set(Calendar.MINUTE, 0);
            }
            minute = calendar.get(Calendar.MINUTE);
            if (minute > 30) {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
            } else if ((1 <= minute) && (minute < 30)) {
                calendar.set(Calendar.MINUTE, 30);
            }
            // From 23:31 onward, rounding lands on the next day, so no slots are added for today.
            if (!DateUtils2.isSameDay(calendar, selectedDate)) {
                return;
            }

            String endTime = "2330";
            String time = calendar.get(Calendar.HOUR_OF_DAY) + String.format("%02d", calendar.get(Calendar.MINUTE));

            PickerModel dm = new PickerModel();
            dm.setValue(Integer.valueOf(time));
            timeSlots.add(dm);

            // The start always falls on a half hour at or before 2330, so 30-minute steps reach
            // the end value and stop there.
            while (!endTime.equalsIgnoreCase(time)) {
                calendar.add(Calendar.MINUTE, 30);
                time = calendar.get(Calendar.HOUR_OF_DAY) + String.format("%02d", calendar.get(Calendar.MINUTE));

                dm = new PickerModel();
                dm.setValue(Integer.valueOf(time));
                timeSlots.add(dm);
            }
        }
    }

    /**
     * Closes only the most recently created date picker.
     */
    public void dismissDatePicker() {
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
    }

    /**
     * Moves selectedDate forward one day in place, then searches from there. It returns null and
     * resets to the default booking date when the new day is after midnight three months from now.
     * It does the same when findFirstAvailableDate finds nothing, including when there are no
     * disabled dates.
     */
    public Calendar getNextAvailableDate() {
        Calendar threeMonths = Calendar.getInstance();
        threeMonths.add(Calendar.MONTH, 3);
        threeMonths.set(Calendar.HOUR_OF_DAY, 0);
        threeMonths.set(Calendar.MINUTE, 0);
        threeMonths.set(Calendar.SECOND, 0);
        threeMonths.set(Calendar.MILLISECOND, 0);

        selectedDate.add(Calendar.DAY_OF_YEAR, 1);
        if (selectedDate.after(threeMonths)) {
            selectedDate = TimeUtils.calendarForBooking();
            return null;
        }

        Calendar cal = findFirstAvailableDate();
        if (cal == null) {
            selectedDate = TimeUtils.calendarForBooking();
        }
        return cal;
    }

    /**
     * Checks the option and makes it selectedPax without unchecking the others or calling the
     * listener.
     */
    public void setDefaultPax(int index) {
        if (paxList != null && !paxList.isEmpty() && index < paxList.size()) {
            // index points into paxList; one not less than paxList.size() is ignored.
            PickerModel dm = paxList.get(index);
            dm.setChecked(true);
            selectedPax = dm;
            tvPax.setText(TimeUtils.formatPax(dm.getValue()));
        }
    }

    /**
     * Takes effect on the next date picker opened and the next date search.
     */
    public void setDisableCalendarList(List<Calendar> disabledDates) {
        this.disabledDates = disabledDates;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setListener(ReservationListener listener) {
        this.listener = listener;
    }

    public void setProcessTimeSlotReservation(boolean processTimeSlotReservation) {
        this.processTimeSlotReservation = processTimeSlotReservation;
    }

    /**
     * Dates arrive in epoch milliseconds, times as HHmm and pax as a count. setPax,
     * setReservationTime, setDateMillis and restoreState never call it, though resetToDefaults
     * reports its date.
     */
    public interface ReservationListener {
        void onDateChanged(long dateMillis);

        void onTimeChanged(int time);

        void onPaxChanged(int pax);
    }

    /**
     * Walks forward from selectedDate one day at a time, copying each step so selectedDate is not
     * moved, until it reaches a day not in disabledDates. That day becomes selectedDate and is
     * returned only if it falls before midnight three months from now; otherwise null is returned.
     * Example: if day D and D+1 are disabled, it returns D+2.
     */
    public Calendar findFirstAvailableDate() {
        Calendar dayInFuture = selectedDate;
        Calendar threeMonths = Calendar.getInstance();
        threeMonths.add(Calendar.MONTH, 3);
        threeMonths.set(Calendar.HOUR_OF_DAY, 0);
        threeMonths.set(Calendar.MINUTE, 0);
        threeMonths.set(Calendar.SECOND, 0);
        threeMonths.set(Calendar.MILLISECOND, 0);

        if (disabledDates == null || disabledDates.size() == 0) {
            return null;
        }
        boolean containsCal;
        do {
            containsCal = DateUtils2.containsCalendar(dayInFuture, disabledDates);
            if (containsCal) {
                Calendar nextDay = Calendar.getInstance();
                nextDay.setTimeInMillis(dayInFuture.getTimeInMillis());
                nextDay.add(Calendar.DAY_OF_YEAR, 1);
                dayInFuture = nextDay;
            }
        } while (containsCal);
        if (containsCal) {
            return null;
        }
        if (threeMonths.after(dayInFuture)) {
            selectedDate = dayInFuture;
        } else {
            return null;
        }

        return dayInFuture;
    }

    /**
     * Sets all three values directly, using detached PickerModels for time and pax, and refreshes
     * the labels. Lists, flags and the listener are not touched.
     */
    public void restoreState(long dateMillis, int time, int pax) {
        selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(dateMillis);
        tvDate.setText(DateUtils2.formatCalendar(selectedDate, "EEEE, d MMM yyyy"));

        selectedTime = new PickerModel();
        selectedTime.setChecked(true);
        selectedTime.setValue(time);
        tvTime.setText(TimeUtils.formatTimeAmPm(selectedTime.getValue()));

        selectedPax = new PickerModel();
        selectedPax.setChecked(true);
        selectedPax.setValue(pax);
        tvPax.setText(TimeUtils.formatPax(selectedPax.getValue()));
    }

    /**
     * Simulates a tap, so the time click handler's gating still applies; rootView must contain the
     * time row.
     */
    public void openTimePicker(View rootView) {
        rootView.findViewById(R.id.llReservationTime).performClick();
    }
}
