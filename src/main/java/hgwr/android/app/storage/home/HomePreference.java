/*
 * Keeps three home-screen flags, each in its own private preference file: the first-animation
 * flag, a reservation reminder setting, and whether the reservation reminder popup is shown. Every
 * getter reads through the application context from HGWApplication, and every setter commits its
 * single boolean straight away. getInstance hands out one shared object, created under a lock on
 * first use.
 */
package hgwr.android.app.storage.home;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.Logger;

import hgwr.android.app.HGWApplication;

public class HomePreference {

    private static final String CHECK_FIRST_ANIMATION_KEY = "check_first_animation";  // open app for first time
    private static final String CHECK_RESERVATION_REMINDER_KEY = "CHECK_RESERVATION_REMINDER_KEY";

    private static final String FIRST_ANIMATION_PREFRENCE_KEY = "first_animation_prefrence";
    private static final String RESERVATION_REMINDER_PREFRENCE_KEY = "RESERVATION_REMINDER_PREFRENCE_KEY";
    /**
     * Used both as the preference file name and as the key inside that file.
     */
    private static final String SHOW_RESERVATION_REMINDER_POPUP = "SHOW_RESERVATION_REMINDER_POPUP";

    private static HomePreference mInstance;
    /**
     * Guards creation in getInstance so that concurrent first calls still get one instance.
     */
    private static Object lock = new Object();

    public static HomePreference getInstance() {

        // The whole check runs under the lock, so every call synchronizes, not only the first.
        synchronized (lock) {
            if (null == mInstance) {
                mInstance = new HomePreference();
            }
            return mInstance;
        }

    }

    public boolean getFirstAnimation() {
        boolean getFisrtAnimation = true;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (null != context) {
            SharedPreferences preferences = context.getSharedPreferences(FIRST_ANIMATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
            // A missing key and a missing context both give true, so true is returned until
            // saveFisrtAnimation stores a value.
            getFisrtAnimation = preferences.getBoolean(CHECK_FIRST_ANIMATION_KEY, true);
        }

        // Logs the value on every read.
        Logger.info("getFirstAnimation " + getFisrtAnimation);

        return getFisrtAnimation;
    }

    public boolean isReservationReminder() {
        boolean getReservationReminder = true;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (null != context) {
            SharedPreferences preferences = context.getSharedPreferences(RESERVATION_REMINDER_PREFRENCE_KEY, Context.MODE_PRIVATE);
            // The local default of true only holds when there is no context; with a context, a
            // missing key reads as false.
            getReservationReminder = preferences.getBoolean(CHECK_RESERVATION_REMINDER_KEY, false);
        }

        return getReservationReminder;
    }

    public boolean isShowReservationReminder() {
        boolean isShowReservationReminder = true;
        Context context = HGWApplication.getInstance().getApplicationContext();

        if (null != context) {
            SharedPreferences sharePreference = context.getSharedPreferences(SHOW_RESERVATION_REMINDER_POPUP, Context.MODE_PRIVATE);
            // As in isReservationReminder, a missing key reads as false, and only a null context
            // gives true.
            isShowReservationReminder = sharePreference.getBoolean(SHOW_RESERVATION_REMINDER_POPUP, false);
        }

        return isShowReservationReminder;
    }

    public void saveFisrtAnimation(boolean isSeen) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (null != context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FIRST_ANIMATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(CHECK_FIRST_ANIMATION_KEY, isSeen);
            // commit is synchronous, so the matching getter returns the new value as soon as this
            // returns.
            editor.commit();
        }
    }

    public void saveReservationReminder(boolean isOpenReservationReminder) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (null != context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(RESERVATION_REMINDER_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(CHECK_RESERVATION_REMINDER_KEY, isOpenReservationReminder);
            editor.commit();
        }
    }

    public void saveShowReservationReminder(boolean isShow) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (null != context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_RESERVATION_REMINDER_POPUP, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Writes to the file and the key of the same name that isShowReservationReminder
            // reads.
            editor.putBoolean(SHOW_RESERVATION_REMINDER_POPUP, isShow);
            editor.commit();
        }
    }


}
