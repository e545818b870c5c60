package com.elvezo.dsmobilitysensing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Entry point of the SDK for the app. Set-up:
 * <pre>
 * DSManager.setServerUrl(context, baseUrl);    // opens the store; where profile and data go
 * DSManager.setUserId(context, userId);        // sends the device profile
 * DSManager.startLocationMonitoring(context);  // and the other collectors
 * </pre>
 * Records are uploaded once the server has answered the profile with a device id.
 */
public class DSManager {

    /** Collection interval of cell and Wi-Fi records. */
    private static final long COLLECTION_INTERVAL_MS = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    private static DSManager instance;

    private final Context context;

    private DSManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first call opens the SDK's database, marks the SDK as set up (so collection restarts
     * after a reboot) and reads the device parameters.
     */
    public static synchronized DSManager getInstance(Context context) {
        if (instance == null) {
            instance = new DSManager(context);
            instance.initialize();
        }
        return instance;
    }

    private void initialize() {
        SyncManager.getInstance().init(context);
        PreferenceUtils.putBoolean(context, context.getString(R.string.preference_file_key),
                R.string.ds_first_sdk_launch, true);
        DeviceParams.getInstance(context);
        // Trips recorded before set-up were kept in preferences.
        RecordInfoQueue.getInstance(context).flushStoredRecords();
    }

    /**
     * Base address of the server; the profile and data paths are appended to it. Sets the SDK up
     * on first use.
     */
    public static void setServerUrl(Context context, String serverUrl) {
        DeviceParams.getInstance(getInstance(context).context).setServerUrl(serverUrl);
    }

    /**
     * Makes the given user the one records are stored for, and sends the device profile when it
     * changed; uploads start once the server has answered it. Data of a previous user is uploaded
     * (or dropped when no device id was given yet).
     */
    public static void setUserId(Context context, String userId) {
        SyncManager.getInstance().login(getInstance(context).context, userId);
    }

    /**
     * Stores an app event (e.g. "App Close") for the active user.
     */
    public void reportEvent(String event) {
        AppEventTracker.getInstance(context).logEvent(event);
    }

    /**
     * Runs the location job, which requests fused location updates.
     */
    public static void startLocationMonitoring(Context context) {
        AppUtils.scheduleJob(context, 0, null);
    }

    /**
     * Records the current cells now and every collection interval.
     */
    public static void startNetworkDataCollection(Context context) {
        scheduleCollection(context, "FETCH_CELL_DATA", 300);
        new DSCellDataIntentService().execute(context);
    }

    /**
     * Records the current Wi-Fi access point now and every collection interval.
     */
    public static void startWifiDataCollection(Context context) {
        scheduleCollection(context, "FETCH_WIFI_DATA", 301);
        new DSWifiDataService().execute(context);
    }

    public static void startActivityRecognition(Context context) {
        ActivityRecognitionManager.getInstance().start(context);
    }

    /**
     * A repeating alarm that sends the action to DSBaseReceiver; scheduling it again replaces it.
     */
    private static void scheduleCollection(Context context, String action, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, DSBaseReceiver.class).setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + COLLECTION_INTERVAL_MS, COLLECTION_INTERVAL_MS,
                pendingIntent);
    }
}
