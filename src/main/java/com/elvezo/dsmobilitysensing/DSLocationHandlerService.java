package com.elvezo.dsmobilitysensing;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.location.LocationResult;

import java.util.List;

/**
 * Stores location results: one LocationSample and one DataMapper row per fix, for the active user.
 */
public class DSLocationHandlerService extends IntentService {

    public DSLocationHandlerService() {
        super("DSLocationHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && LocationResult.hasResult(intent) && AppUtils.isInitialized(this)) {
            SyncManager.getInstance().init(this);
            storeLocations(getApplicationContext(), LocationResult.extractResult(intent));
        }
    }

    /**
     * Runs on the SyncManager handler; starts an upload when one is due.
     */
    static void storeLocations(final Context context, final LocationResult result) {
        if (result == null) {
            return;
        }
        final List<Location> locations = result.getLocations();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                PendingRecord user = SyncManager.getInstance().getActiveUser();
                if (user == null) {
                    return;
                }
                long userId = user.getId();
                for (Location location : locations) {
                    float verticalAccuracy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? location.getVerticalAccuracyMeters()
                            : 0f;
                    LocationSample sample = new LocationSample(location.getAccuracy(),
                            location.getLatitude(), location.getLongitude(), location.getAltitude(),
                            location.getSpeed(), location.getBearing(), verticalAccuracy,
                            location.getTime());
                    // The DAO keeps the user key in userIdKey.
                    sample.setUserIdKey(userId);
                    long id = SyncManager.getInstance().getLocationDataDao().insert(sample);
                    SyncManager.getInstance().getDataMapperDao().insert(
                            new DataMapper(id, RecordType.LOCATION, userId));
                }
                EnableReceiver.logDebug("Stored " + locations.size() + " location(s)");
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
}
