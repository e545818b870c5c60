package com.elvezo.dsmobilitysensing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the SDK: state kept in the SDK's preference file, permission checks and small string
 * helpers.
 */
class AppUtils {

    /** Preference keys of values that have no key resource. */
    private static final String KEY_DEVICE_ID = "ds_device_id";
    private static final String KEY_SEQUENCE_NUMBER = "ds_sequence_number";
    private static final String KEY_LOCATION_PRIORITY = "ds_location_priority";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
    }

    /**
     * True once DSManager has been set up on this device.
     */
    static boolean isInitialized(Context context) {
        return PreferenceUtils.getBoolean(context, context.getString(R.string.preference_file_key),
                R.string.ds_first_sdk_launch, R.bool.ds_first_sdk_launch_default);
    }

    /**
     * Ready to upload: set up, and a server url has been stored.
     */
    static boolean isReady(Context context) {
        return isInitialized(context) && !isBlank(PreferenceUtils.getString(context,
                context.getString(R.string.preference_file_key), R.string.server_url, null));
    }

    /**
     * True when a user id has been given through DSManager.login.
     */
    static boolean isLoggedIn(Context context) {
        return !isBlank(DeviceParams.getInstance(context).getUserId());
    }

    /**
     * Collection is on unless power saving mode stopped it.
     */
    static boolean isSdkActive(Context context) {
        return preferences(context).getBoolean(context.getString(R.string.sdk_active), true);
    }

    static boolean isCollectionEnabled(Context context) {
        return isSdkActive(context);
    }

    /**
     * Power saving mode is on and the battery is at or below its threshold.
     */
    static boolean isLowPowerMode(Context context) {
        return BatteryMonitor.getInstance().isPsmEnabled(context) && !isSdkActive(context);
    }

    /**
     * The token data uploads are sent with: the device id the server gave in its profile reply.
     */
    static String getAuthToken(Context context) {
        return getDeviceId(context);
    }

    static boolean isValidToken(String token) {
        return !isBlank(token);
    }

    /**
     * The device id the server returned, or null before the first profile reply.
     */
    static String getDeviceId(Context context) {
        return preferences(context).getString(KEY_DEVICE_ID, null);
    }

    static void storeDeviceId(Context context, String deviceId) {
        preferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    /**
     * The sequence number of the last data upload, "0" before the first.
     */
    static String getSequenceNumber(Context context) {
        return String.valueOf(preferences(context).getInt(KEY_SEQUENCE_NUMBER, 0));
    }

    /**
     * Counts one up and returns the new sequence number.
     */
    static synchronized int nextSequenceNumber(Context context) {
        int next = preferences(context).getInt(KEY_SEQUENCE_NUMBER, 0) + 1;
        preferences(context).edit().putInt(KEY_SEQUENCE_NUMBER, next).commit();
        return next;
    }

    /**
     * The custom params stored by the app, or null when none are stored.
     */
    static Map<String, String> getCustomParams(Context context) {
        Map<String, ?> stored = PreferenceUtils.getAll(context,
                context.getString(R.string.custom_params_preference_file_key));
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        Map<String, String> custom = new HashMap<>();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            custom.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return custom;
    }

    /**
     * Stores the permission flags under their names; commit writes at once, otherwise in the
     * background.
     */
    static void savePermissions(Context context, Map<String, String> permissions, boolean commit) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<String, String> entry : permissions.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    static void saveLocationPriority(Context context, int priority) {
        preferences(context).edit().putInt(KEY_LOCATION_PRIORITY, priority).apply();
    }

    static boolean hasPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permission name is read from the given string resource.
     */
    static boolean hasPermission(Context context, int permissionResId) {
        return hasPermission(context.getString(permissionResId), context);
    }

    /**
     * Battery charge in percent from a battery intent, or -1 when it carries none.
     */
    static int getBatteryLevel(Intent batteryStatus) {
        if (batteryStatus == null) {
            return -1;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return level * 100 / scale;
    }

    /**
     * Starts DSLocationService as a job. A priority above 0 asks for location updates at that
     * priority; 0 runs the job with the given extras only.
     */
    static void scheduleJob(Context context, int priority, Bundle extras) {
        Intent intent = new Intent(context, DSLocationService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (priority > 0) {
            intent.putExtra("action", context.getString(R.string.action_location_priority));
            intent.putExtra("priority", priority);
        }
        context.startService(intent);
    }

    /**
     * SHA-256 applied rounds times, each round hashing the lower-case hex of the one before. Null
     * stays null.
     */
    static String hashString(String value, int rounds) throws NoSuchAlgorithmException {
        if (value == null) {
            return null;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        String hashed = value;
        for (int i = 0; i < rounds; i++) {
            byte[] bytes = digest.digest(hashed.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            hashed = hex.toString();
        }
        return hashed;
    }

    /**
     * A number written by String.valueOf that is not finite (NaN, Infinity) becomes "0".
     */
    static String normalize(String number) {
        try {
            double value = Double.parseDouble(number);
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                return "0";
            }
        } catch (NumberFormatException e) {
            return "0";
        }
        return number;
    }

    /**
     * A MAC address that is not the hardware's: the placeholder Android reports without permission,
     * or a locally administered (random) one.
     */
    static boolean isSensitive(String macAddress) {
        if (isBlank(macAddress)) {
            return false;
        }
        if ("02:00:00:00:00:00".equals(macAddress)) {
            return true;
        }
        try {
            int firstOctet = Integer.parseInt(macAddress.substring(0, 2), 16);
            return (firstOctet & 0x02) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
