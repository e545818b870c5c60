package com.elvezo.dsmobilitysensing;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the access point the device is connected to, with the other access points of the last
 * scan as its neighbors (action FETCH_WIFI_DATA, and Wi-Fi connections).
 */
class DSWifiDataService implements ContextTask {

    @Override
    public void execute(final Context context, Object... params) {
        if (!AppUtils.isCollectionEnabled(context)
                || !AppUtils.hasPermission(Manifest.permission.ACCESS_WIFI_STATE, context)) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (info == null || info.getBSSID() == null) {
            return;
        }

        String ts = String.valueOf(System.currentTimeMillis());
        final List<WifiNeighbor> neighbors = new ArrayList<>();
        // Scan results need a location permission.
        if (AppUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)
                || AppUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null) {
                for (ScanResult result : scanResults) {
                    if (!info.getBSSID().equalsIgnoreCase(result.BSSID)) {
                        neighbors.add(new WifiNeighbor(result.BSSID, result.SSID,
                                String.valueOf(result.level), ts));
                    }
                }
            }
        }
        final DSWifiData wifi = new DSWifiData(info.getBSSID(), info.getMacAddress(),
                String.valueOf(info.getRssi()), info.getSSID(), neighbors, ts);

        final Context appContext = context.getApplicationContext();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                PendingRecord user = SyncManager.getInstance().getActiveUser();
                if (user == null) {
                    return;
                }
                long userId = user.getId();
                wifi.setUserIdKey(userId);
                long wifiId = SyncManager.getInstance().getWifiDataDao().insert(wifi);
                for (WifiNeighbor neighbor : neighbors) {
                    // The DAO stores wifiId as WIFI_ID and userIdKey as USER_ID_KEY.
                    neighbor.setWifiId(wifiId);
                    neighbor.setUserIdKey(userId);
                    SyncManager.getInstance().getWifiNeighborDao().insert(neighbor);
                }
                SyncManager.getInstance().getDataMapperDao().insert(
                        new DataMapper(wifiId, RecordType.WIFI, userId));
                EnableReceiver.logDebug("Stored wifi " + wifi.getBssid() + " with "
                        + neighbors.size() + " neighbor(s)");
                if (SyncManager.getInstance().shouldUpload(appContext, userId)) {
                    SyncManager.getInstance().uploadProfileOrData(appContext);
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
