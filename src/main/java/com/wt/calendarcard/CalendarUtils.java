package com.wt.calendarcard;

import android.content.Context;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Same year and same day of the year; times of day are ignored. A null side gives false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return compareDays(cal1, cal2) == 0;
    }

    /**
     * Compares the days only: -1 if cal1 is an earlier day than cal2, 0 for the same day, 1 for a
     * later day.
     */
    public static int compareDays(Calendar cal1, Calendar cal2) {
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            return year1 < year2 ? -1 : 1;
        }
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        if (day1 != day2) {
            return day1 < day2 ? -1 : 1;
        }
        return 0;
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
