package com.elvezo.dsmobilitysensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by DSLocationService for connectivity changes: when the device is on Wi-Fi, the
 * access point and its neighbors are recorded.
 */
public class DSWifiChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkMonitor.isWifiConnected(context)) {
            new DSWifiDataService().execute(context, intent);
        }
    }
}
