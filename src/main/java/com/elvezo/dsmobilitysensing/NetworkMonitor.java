package com.elvezo.dsmobilitysensing;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

class NetworkMonitor {

    private static BroadcastReceiver connectivityReceiver = new DSBaseReceiver();
    static IntentFilter connectivityFilter;
    public static int connectionState = 0;
    public static int anyNetwork = 1;
    public static int wifiOnly = 2;

    public static boolean isConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
    }

    static boolean isRoaming(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isRoaming()) || (tm.isNetworkRoaming());
    }

    public static void startConnectivityMonitoring(Context context) {
        String permissionName = Manifest.permission.ACCESS_NETWORK_STATE;
        if (AppUtils.hasPermission(permissionName, context)) {
            // A non-null filter marks the receiver as registered. Unregistering first keeps
            // repeated starts from registering it twice.
            if (connectivityFilter == null) {
                connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            } else {
                context.unregisterReceiver(connectivityReceiver);
            }
            context.registerReceiver(connectivityReceiver, connectivityFilter);
        }
    }

    /**
     * Call only after a start that registered the receiver. Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    public static void stopConnectivityMonitoring(Context context) {
        context.unregisterReceiver(connectivityReceiver);
        connectivityFilter = null;
    }

    /**
     * Without ACCESS_NETWORK_STATE nothing can be checked, so upload is allowed. Otherwise the
     * device must be connected, roaming needs Wi-Fi, and the Wi-Fi-only preference needs Wi-Fi.
     * Example: roaming on mobile data gives false, roaming on Wi-Fi gives true.
     */
    public static boolean canUploadNow(Context context) {
        String permissionName = Manifest.permission.ACCESS_NETWORK_STATE;
        if (AppUtils.hasPermission(permissionName, context)) {
            boolean result = true;
            boolean notRoaming = !isRoaming(context);
            // This local shadows the static wifiOnly field.
            boolean wifiOnly = PreferenceUtils.getBoolean(context,
                    context.getString(R.string.preference_file_key),
                    R.string.boolean_upload_via_wifi_only,
                    R.bool.upload_via_wifi_only_default);
            boolean hasWifiConnection = isWifiConnected(context);
            result = result && isConnected(context)
                    && (notRoaming || (!notRoaming && hasWifiConnection))
                    && (!wifiOnly || (wifiOnly && hasWifiConnection));
            return result;
        } else {
            return true;
        }
    }
}
