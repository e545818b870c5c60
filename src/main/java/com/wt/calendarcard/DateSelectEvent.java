package com.wt.calendarcard;

import java.util.Calendar;

/**
 * The day a cell shows. Cells of the previous month carry only the day number, no Calendar.
 */
public class DateSelectEvent {

    private Integer day;

    private boolean inMonth;

    private Calendar calendar;

    public DateSelectEvent(int day) {
        this.day = day;
    }

    public Integer getDay() {
        return day;
    }

    public void setInMonth(boolean inMonth) {
        this.inMonth = inMonth;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
