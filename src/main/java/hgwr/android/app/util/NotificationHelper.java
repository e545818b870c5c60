package hgwr.android.app.util;

import hgwr.android.app.HGWApplication;

/**
 * Push registration entry points used around login and logout. The work is done by the
 * application: the device token and, for a logged-in user, the user's id.
 */
public class NotificationHelper {

    /**
     * Registers this device for push without a user, as after a logout.
     */
    public static void register() {
        HGWApplication.getInstance().registerPushNotifications();
    }

    /**
     * Registers the device again and links it to the user now logged in.
     */
    public static void refreshRegistration() {
        HGWApplication.getInstance().registerPushNotifications();
        HGWApplication.getInstance().registerPushUserId();
    }
}
