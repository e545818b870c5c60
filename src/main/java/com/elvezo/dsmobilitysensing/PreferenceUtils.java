/*
 * Static helpers over SharedPreferences files opened by name in MODE_PRIVATE. Most helpers take a
 * string resource id and use that resource's text as the key, so renaming the resource text
 * changes which stored entry is read. putStringByKey and removeKey take the key string directly.
 * Writes use apply, which updates memory at once and disk in the background, while clear uses the
 * blocking commit.
 */
package com.elvezo.dsmobilitysensing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

class PreferenceUtils {

    private static String resolveKey(Context context, int keyResourceId) {
        // Fails with Resources.NotFoundException if the id names no string resource.
        return context.getString(keyResourceId);
    }

    public static Map getAll(Context context, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    static void remove(Context context, String prefName, int keyResourceId) {
        // Resolves the resource the same way resolveKey does, then delegates to removeKey.
        String key = context.getResources().getString(keyResourceId);
        removeKey(context, prefName, key);
    }

    public static void putInt(Context context, String prefName, int keyResourceId, int value) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        String key = resolveKey(context, keyResourceId);
        ed.putInt(key, value);
        ed.apply();
    }

    public static void putString(Context context, String prefName, int keyResourceId, String value) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        String key = resolveKey(context, keyResourceId);
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(Context context, String prefName, int keyResourceId, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        String key = resolveKey(context, keyResourceId);
        ed.putBoolean(key, value);
        ed.apply();
    }

    public static void removeKey(Context context, String prefName, String key) {
        // This is the only helper that catches: a failure here is printed, not thrown. Errors in
        // the other helpers reach the caller.
        try {
            SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            ed.remove(key);
            ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The third argument is used as the key text itself, with no resource lookup.
     */
    public static void putStringByKey(Context context, String prefName, String keyResourceId, String value) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(keyResourceId, value);
        editor.apply();
    }

    public static int getIntFromResourceDefault(Context context, String prefName, int keyResourceId, int defaultValueResourceId) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The default comes from an integer resource and is looked up even when the key is
        // present, so a bad resource id throws either way.
        int defaultValue = context.getResources().getInteger(defaultValueResourceId);
        String key = resolveKey(context, keyResourceId);
        return sp.getInt(key, defaultValue);
    }

    static String getString(Context context, String prefName, int keyResourceId, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String key = resolveKey(context, keyResourceId);
        // Returns defaultValue when the key is absent. A stored non-string value makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, defaultValue);
    }

    public static void clear(Context context, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        // commit blocks until the file is written; its boolean result is ignored.
        editor.commit();
    }

    public static int getInt(Context context, String prefName, int defaultValueKeyResourceId, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The resource id resolves to the key, and defaultValue is used as given.
        String key = resolveKey(context, defaultValueKeyResourceId);
        return sp.getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String prefName, int keyResourceId, int defaultValueResourceId) {
        // The default is read from a boolean resource before the lookup, so a missing resource
        // throws even when the key exists.
        boolean defaultValue = context.getResources().getBoolean(defaultValueResourceId);
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String key = resolveKey(context, keyResourceId);
        return sp.getBoolean(key, defaultValue);
    }

}
