package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and state kept in the SDK's preference file.
 */
class EvdeNorPersistenceManager {

    private static final String PREFERENCE_FILE = "evdenor_preferences";

    private final SharedPreferences mPreferences;

    EvdeNorPersistenceManager(Context context) {
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    String getString(String key) {
        return mPreferences.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    void putString(String key, String value) {
        if (value == null) {
            mPreferences.edit().remove(key).apply();
        } else {
            mPreferences.edit().putString(key, value).apply();
        }
    }

    /**
     * False when nothing is stored under the key.
     */
    boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    /**
     * @return true if the value was written
     */
    boolean putBoolean(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    boolean containsKey(String key) {
        return mPreferences.contains(key);
    }
}
