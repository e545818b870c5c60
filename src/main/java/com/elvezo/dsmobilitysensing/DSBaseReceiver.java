package com.elvezo.dsmobilitysensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives boot, battery, connectivity and the SDK's own collection broadcasts and hands each to
 * the tasks IntentServiceMapper names for its action.
 */
public class DSBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        EnableReceiver.logDebug("Received " + intent.getAction());

        // In a process started for this broadcast the store is opened first; boot opens it itself
        // once it has checked that the SDK was set up.
        if (AppUtils.isInitialized(context)) {
            SyncManager.getInstance().init(context);
        }

        for (ContextTask task : new IntentServiceMapper().getServicesForIntent(intent)) {
            task.execute(context, intent);
        }
    }
}
