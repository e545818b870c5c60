package com.elvezo.dsmobilitysensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EnableReceiver extends BroadcastReceiver {

    private static boolean sdkEnabled;
    private static boolean loggingEnabled = false;

    EnableReceiver() { }

    static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    // produces no output; only reads the flag
    static void logInfo(String message) {
        boolean enabled = loggingEnabled;
    }

    // produces no output; only reads the flag
    static void logDebug(String message) {
        boolean enabled = sdkEnabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the "enable" extra keeps the previous value. The flag lives only in
        // memory and resets with the process.
        if (intent != null && intent.hasExtra("enable")) {
            sdkEnabled = intent.getBooleanExtra("enable", false);
        }
        boolean enabled = sdkEnabled;
    }
}
