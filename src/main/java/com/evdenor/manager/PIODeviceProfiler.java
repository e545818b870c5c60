package com.evdenor.manager;

import android.content.Context;

import java.util.UUID;

/**
 * The device's id for the message center: a random UUID made on first use and kept.
 */
enum PIODeviceProfiler {
    INSTANCE;

    private String mUUID;

    synchronized void init(Context context) {
        if (mUUID == null) {
            EvdeNorPersistenceManager persistenceManager = new EvdeNorPersistenceManager(context);
            mUUID = persistenceManager.getString("deviceUUID");
            if (mUUID == null) {
                mUUID = UUID.randomUUID().toString();
                persistenceManager.putString("deviceUUID", mUUID);
            }
        }
    }

    synchronized String getUUID() {
        return mUUID;
    }
}
