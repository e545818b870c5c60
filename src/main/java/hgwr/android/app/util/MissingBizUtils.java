/*
 * Provides two helpers: one checks whether another package's activity is on top, and one builds a
 * fixed list of the day's 48 half-hour slots, from midnight to 11:30 PM.
 */
package hgwr.android.app.util;

import android.app.ActivityManager;
import android.content.Context;

import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;

import java.util.ArrayList;
import java.util.List;

public class MissingBizUtils {

    /**
     * Asks the ActivityManager for the single most recent task and reports background only when
     * its top activity belongs to another package; an empty task list counts as foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        return !taskInfo.isEmpty() && !taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * Builds a new list on each call, so callers may change the result freely. The first
     * constructor argument equals the slot's position and counts half hours from midnight: index
     * 19 is 570 minutes, labelled 9:30 AM. The values 2 and false are the same in every slot.
     */
    public static List<MissingBizPojo> buildTimeSlots() {
        List<MissingBizPojo> slots = new ArrayList<>();
        // Adding at slots.size() appends to the end, so each slot's list position matches its
        // first argument.
        slots.add(slots.size(), new MissingBizPojo(0, "12:00 AM", 2, false));//0000
        slots.add(slots.size(), new MissingBizPojo(1, "12:30 AM", 2, false));//0030
        slots.add(slots.size(), new MissingBizPojo(2, "1:00 AM", 2, false));//0100
        slots.add(slots.size(), new MissingBizPojo(3, "1:30 AM", 2, false));//0130
        slots.add(slots.size(), new MissingBizPojo(4, "2:00 AM", 2, false));//0200
        slots.add(slots.size(), new MissingBizPojo(5, "2:30 AM", 2, false));//0230
        slots.add(slots.size(), new MissingBizPojo(6, "3:00 AM", 2, false));//0300
        slots.add(slots.size(), new MissingBizPojo(7, "3:30 AM", 2, false));//0330

        // Each block of eight entries covers four hours; this block starts at index 8, 4:00 AM.
        slots.add(slots.size(), new MissingBizPojo(8, "4:00 AM", 2, false));//0400
        slots.add(slots.size(), new MissingBizPojo(9, "4:30 AM", 2, false));//0430
        slots.add(slots.size(), new MissingBizPojo(10, "5:00 AM", 2, false));//0500
        slots.add(slots.size(), new MissingBizPojo(11, "5:30 AM", 2, false));//0530
        slots.add(slots.size(), new MissingBizPojo(12, "6:00 AM", 2, false));//0600
        slots.add(slots.size(), new MissingBizPojo(13, "6:30 AM", 2, false));//0630
        slots.add(slots.size(), new MissingBizPojo(14, "7:00 AM", 2, false));//0700
        slots.add(slots.size(), new MissingBizPojo(15, "7:30 AM", 2, false));//0730

        slots.add(slots.size(), new MissingBizPojo(16, "8:00 AM", 2, false));//0800
        slots.add(slots.size(), new MissingBizPojo(17, "8:30 AM", 2, false));//0830
        slots.add(slots.size(), new MissingBizPojo(18, "9:00 AM", 2, false));//0900
        slots.add(slots.size(), new MissingBizPojo(19, "9:30 AM", 2, false));//0930
        slots.add(slots.size(), new MissingBizPojo(20, "10:00 AM", 2, false));//1000
        slots.add(slots.size(), new MissingBizPojo(21, "10:30 AM", 2, false));//1030
        slots.add(slots.size(), new MissingBizPojo(22, "11:00 AM", 2, false));//1100
        slots.add(slots.size(), new MissingBizPojo(23, "11:30 AM", 2, false));//1130

        // Index 24 is noon, labelled 12:00 PM, while index 0 is midnight, labelled 12:00 AM.
        slots.add(slots.size(), new MissingBizPojo(24, "12:00 PM", 2, false));//1200
        slots.add(slots.size(), new MissingBizPojo(25, "12:30 PM", 2, false));//1230
        slots.add(slots.size(), new MissingBizPojo(26, "1:00 PM", 2, false));//1300
        slots.add(slots.size(), new MissingBizPojo(27, "1:30 PM", 2, false));//1330
        slots.add(slots.size(), new MissingBizPojo(28, "2:00 PM", 2, false));//1400
        slots.add(slots.size(), new MissingBizPojo(29, "2:30 PM", 2, false));//1430
        slots.add(slots.size(), new MissingBizPojo(30, "3:00 PM", 2, false));//1500
        slots.add(slots.size(), new MissingBizPojo(31, "3:30 PM", 2, false));//1530

        slots.add(slots.size(), new MissingBizPojo(32, "4:00 PM", 2, false));//1600
        slots.add(slots.size(), new MissingBizPojo(33, "4:30 PM", 2, false));//1630
        slots.add(slots.size(), new MissingBizPojo(34, "5:00 PM", 2, false));//1700
        slots.add(slots.size(), new MissingBizPojo(35, "5:30 PM", 2, false));//1730
        slots.add(slots.size(), new MissingBizPojo(36, "6:00 PM", 2, false));//1800
        slots.add(slots.size(), new MissingBizPojo(37, "6:30 PM", 2, false));//1830
        slots.add(slots.size(), new MissingBizPojo(38, "7:00 PM", 2, false));//1900
        slots.add(slots.size(), new MissingBizPojo(39, "7:30 PM", 2, false));//1930

        // The last block ends at index 47, half an hour before the next midnight, so the list
        // never wraps into the next day.
        slots.add(slots.size(), new MissingBizPojo(40, "8:00 PM", 2, false));//2000
        slots.add(slots.size(), new MissingBizPojo(41, "8:30 PM", 2, false));//2030
        slots.add(slots.size(), new MissingBizPojo(42, "9:00 PM", 2, false));//2100
        slots.add(slots.size(), new MissingBizPojo(43, "9:30 PM", 2, false));//2130
        slots.add(slots.size(), new MissingBizPojo(44, "10:00 PM", 2, false));//2200
        slots.add(slots.size(), new MissingBizPojo(45, "10:30 PM", 2, false));//2230
        slots.add(slots.size(), new MissingBizPojo(46, "11:00 PM", 2, false));//2300
        slots.add(slots.size(), new MissingBizPojo(47, "11:30 PM", 2, false));//2330

        // The list always holds exactly 48 slots.
        return slots;
    }
}
