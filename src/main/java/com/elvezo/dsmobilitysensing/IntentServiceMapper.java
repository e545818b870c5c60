package com.elvezo.dsmobilitysensing;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

class IntentServiceMapper {

    List<ContextTask> getServicesForIntent(Intent intent) {
        List<ContextTask> services = new ArrayList<>();
        ContextTask service;
        // The action must be non-null; a switch on a null string throws NullPointerException.
        switch (intent.getAction()) {
            case "android.intent.action.BOOT_COMPLETED":
            case "android.intent.action.BATTERY_LOW":
            case "android.intent.action.BATTERY_OKAY":
            case "android.intent.action.BATTERY_CHANGED":
                // Boot and battery events are handled by the battery monitor
                service = BatteryMonitor.getInstance();
                break;
            case "android.net.conn.CONNECTIVITY_CHANGE":
                // Connectivity changes are handled here directly, so the returned list is empty.
                SyncManager.getInstance().onConnectivityChanged();
                return services;
            case "FETCH_CELL_DATA":
                service = new DSCellDataIntentService();
                break;
            case "FETCH_WIFI_DATA":
                service = new DSWifiDataService();
                break;
            case "com.elvezo.dsmobilitysensing.action.LOCATION_PRIORITY":
                service = new DSLocationService();
                break;
            default:
                // Unknown actions get an empty list; otherwise it holds exactly one task.
                return services;
        }
        services.add(service);
        return services;
    }
}
