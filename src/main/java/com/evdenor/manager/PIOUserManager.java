package com.evdenor.manager;

import android.content.Context;

/**
 * The user id the device is registered under, if any.
 */
enum PIOUserManager {
    INSTANCE;

    private EvdeNorPersistenceManager mPersistenceManager;

    synchronized void init(Context context) {
        if (mPersistenceManager == null) {
            mPersistenceManager = new EvdeNorPersistenceManager(context);
        }
    }

    /**
     * Null when no user id is stored.
     */
    synchronized String getRegisteredUserId() {
        return mPersistenceManager.getString("registeredUserId");
    }
}
