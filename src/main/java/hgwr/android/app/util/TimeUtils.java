/*
 * Converts between minutes since midnight, HHMM integers such as 1330 for 1:30 PM, and display
 * text. timeSlotsBetween turns HHMM bounds into minutes and back through minutesToHhmm, while
 * calendarForBooking reads the clock through currentTimeHhmm and combineHhmm.
 */
package hgwr.android.app.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeUtils {

    /**
     * Rebuilds HHMM by joining text, so 570 minutes gives "9" + "30" = 930 and 540 gives 900.
     */
    private static int minutesToHhmm(int minutes) {
        int hour = minutes / 60;
        int min = minutes % 60;
        return min == 0 ? Integer.parseInt(String.valueOf(hour) + "00") :
                Integer.parseInt(String.valueOf(hour) + (min < 10 ? "0" + String.valueOf(min) : String.valueOf(min)));
    }

    /**
     * Leaving out a zero hour changes nothing, since parsing drops leading zeros: 00:05 gives 5
     * and 13:07 gives 1307.
     */
    private static Integer combineHhmm(int hour, int min) {
        String timeStr = "";
        if (hour > 0) timeStr += String.valueOf(hour);
        timeStr += min < 10 ? ("0" + String.valueOf(min)) : String.valueOf(min);
        return Integer.parseInt(timeStr);
    }

    public static Integer currentTimeHhmm() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        return combineHhmm(hour, min);
    }

    public static Calendar calendarForBooking() {
        Integer currentTime = currentTimeHhmm();
        Calendar cal = Calendar.getInstance();
        // from 21:00 onwards, bookings default to the next day
        if (currentTime >= 2100) {
            cal.add(Calendar.DATE, 1);
        }
        return cal;
    }

    public static String formatPax(int pax) {
        return String.format("%d Pax", pax);
    }

    /**
     * Splits HHMM and maps it to 12-hour form: 0 gives 12:00 AM, 1200 gives 12:00 PM and 1345
     * gives 1:45 PM.
     */
    public static String formatTimeAmPm(int time) {
        int hour = time / 100;
        int min = time % 100;
        String amPm = " PM";
        if (hour < 12) {
            amPm = " AM";
            if (hour == 0) hour = 12;
        } else if (hour == 12) {
            amPm = " PM";
        } else {
            hour -= 12;
        }
        String timeStr = "";
        timeStr += String.valueOf(hour);
        timeStr += ":";
        timeStr += min < 10 ? ("0" + String.valueOf(min)) : String.valueOf(min);
        timeStr += amPm;
        return timeStr;
    }

    public static String formatDayMonth(long millis) {
        // Gives a two-digit day followed by the short month name, in the default locale and time
        // zone.
        return new SimpleDateFormat("dd MMM").format(millis);
    }

    /**
     * Lists every 15-minute step from start to end inclusive, so 1130 to 1230 gives 1130, 1145,
     * 1200, 1215, 1230; an end before the start gives an empty list.
     */
    public static List<Integer> timeSlotsBetween(int start, int end) {
        int hour = start / 100;
        int min = start % 100;
        int startMinutes = hour * 60 + min;
        hour = end / 100;
        min = end % 100;
        int endMinutes = hour * 60 + min;
        List<Integer> slots = new ArrayList<>();
        int finalMin = startMinutes;
        while (finalMin <= endMinutes) {
            int time = minutesToHhmm(finalMin);
            slots.add(time);
            finalMin += 15;
        }
        return slots;
    }
}
