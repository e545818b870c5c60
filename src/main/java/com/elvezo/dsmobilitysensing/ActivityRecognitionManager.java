package com.elvezo.dsmobilitysensing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

/**
 * Requests activity recognition updates, delivered to DSLocationChangedReceiver, and stores the
 * most probable activity of each as MotionData.
 */
class ActivityRecognitionManager {

    /** Interval between activity updates. */
    private static final long DETECTION_INTERVAL_MS = 60 * 1000;

    private static ActivityRecognitionManager instance;

    private ActivityRecognitionManager() {
    }

    static synchronized ActivityRecognitionManager getInstance() {
        if (instance == null) {
            instance = new ActivityRecognitionManager();
        }
        return instance;
    }

    /**
     * Needs Google Play services, and from Android 10 the activity recognition permission;
     * without them nothing is requested.
     */
    void start(Context context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                != ConnectionResult.SUCCESS) {
            EnableReceiver.logInfo("Activity recognition unavailable, no Google Play services");
            return;
        }
        if (Build.VERSION.SDK_INT >= 29
                && !AppUtils.hasPermission("android.permission.ACTIVITY_RECOGNITION", context)) {
            EnableReceiver.logInfo("Activity recognition skipped, no permission");
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 200,
                new Intent(context, DSLocationChangedReceiver.class).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityRecognition.getClient(context).requestActivityUpdates(DETECTION_INTERVAL_MS, pendingIntent);
        EnableReceiver.logInfo("Activity recognition started");
    }

    /**
     * Runs on the SyncManager handler; starts an upload when one is due.
     */
    void storeActivity(final Context context, ActivityRecognitionResult result) {
        if (result == null || result.getMostProbableActivity() == null) {
            return;
        }
        DetectedActivity activity = result.getMostProbableActivity();
        final MotionData motion = new MotionData(activityName(activity.getType()),
                String.valueOf(activity.getConfidence()), String.valueOf(result.getTime()));
        Runnable task = new Runnable() {
            @Override
            public void run() {
                PendingRecord user = SyncManager.getInstance().getActiveUser();
                if (user == null) {
                    return;
                }
                long userId = user.getId();
                motion.setUserIdKey(userId);
                long id = SyncManager.getInstance().getActivityDao().insert(motion);
                SyncManager.getInstance().getDataMapperDao().insert(
                        new DataMapper(id, RecordType.MOTION_DATA, userId));
                if (SyncManager.getInstance().shouldUpload(context, userId)) {
                    SyncManager.getInstance().uploadProfileOrData(context);
                }
            }
        };
        if (SyncManager.getInstance().isOnHandlerThread()) {
            task.run();
        } else {
            SyncManager.getInstance().getHandler().post(task);
        }
    }

    private static String activityName(int type) {
        switch (type) {
            case DetectedActivity.IN_VEHICLE:
                return "in_vehicle";
            case DetectedActivity.ON_BICYCLE:
                return "on_bicycle";
            case DetectedActivity.ON_FOOT:
                return "on_foot";
            case DetectedActivity.STILL:
                return "still";
            case DetectedActivity.TILTING:
                return "tilting";
            case DetectedActivity.WALKING:
                return "walking";
            case DetectedActivity.RUNNING:
                return "running";
            default:
                return "unknown";
        }
    }
}
