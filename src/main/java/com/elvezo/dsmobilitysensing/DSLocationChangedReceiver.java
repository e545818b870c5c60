package com.elvezo.dsmobilitysensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.LocationResult;

/**
 * Receives the fused location updates requested by DSLocationService and the activity updates
 * requested by ActivityRecognitionManager, and stores them.
 */
public class DSLocationChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AppUtils.isInitialized(context)) {
            return;
        }
        SyncManager.getInstance().init(context);

        if (LocationResult.hasResult(intent)) {
            DSLocationHandlerService.storeLocations(context.getApplicationContext(),
                    LocationResult.extractResult(intent));
        }
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionManager.getInstance().storeActivity(context.getApplicationContext(),
                    ActivityRecognitionResult.extractResult(intent));
        }
    }
}
