/*
 * Keeps per-device location settings in one private SharedPreferences file: the country code, the
 * device token, the current user location, the last location sent, and whether the location
 * permission prompt was shown. getInstance hands out one shared instance. Every method resolves
 * the application context afresh and does nothing, or returns a default, when that context is
 * null. Locations are stored as the JSON text that UserLocation produces and are rebuilt from it
 * on read. Writes use commit, so each save blocks until the value is written.
 */
package hgwr.android.app.storage.location;

import android.content.Context;
import android.content.SharedPreferences;

import hgwr.android.app.HGWApplication;

public class UserLocationPreference {
    private static final String USER_LOCATION_PREFRENCE_KEY = "user_location_preference";
    private static final String DEVICE_TOKEN_KEY = "device_token";
    private static final String CURRENT_COUNTRY_CODE_KEY = "CURRENT_COUNTRY_CODE";
    private static final String HAS_REQUEST_PERMISSION_LOCATION_KEY = "REQUEST_PERMISSION_LOCATION";
    private static final String USER_LOCATION_KEY = "user_location";
    private static final String LAST_SEND_LOCATION_KEY = "last_send_location";
    private static UserLocationPreference mInstance;
    private static Object lock = new Object();
    private UserLocation mUserLocation;

    /**
     * The check, the creation and the return all happen under the static lock, so concurrent first
     * calls still get the same object.
     */
    public static UserLocationPreference getInstance() {
        synchronized (lock) {
            if (mInstance == null) {
                mInstance = new UserLocationPreference();
            }

            return mInstance;
        }
    }

    /**
     * Returns an empty string both when no context exists and when no country code has been saved.
     */
    public String getCurrentCountryCode() {
        String context_country_code = "";
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            context_country_code = sharedPreferences.getString("CURRENT_COUNTRY_CODE", "");
        }

        return context_country_code;
    }

    public String getDeviceToken() {
        String device_token = "";
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            device_token = sharedPreferences.getString("device_token", "");
        }

        return device_token;
    }

    /**
     * Returns null when nothing was saved or the context is missing; a saved but malformed string
     * still yields a location at 0,0.
     */
    public UserLocation getLastSendUserLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            String last_send_user_location = sharedPreferences.getString("last_send_location", "");
            if (last_send_user_location != null && last_send_user_location.length() > 0) {
                return new UserLocation(last_send_user_location);
            }
        }

        return null;
    }

    /**
     * Unlike the other reads, this caches the parsed location in mUserLocation. When nothing is
     * stored, it returns the object from an earlier successful read, or null if there was none.
     */
    public UserLocation getUserLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            String json_user_location = sharedPreferences.getString("user_location", "");
            if (json_user_location != null && json_user_location.length() > 0) {
                this.mUserLocation = new UserLocation(json_user_location);
            }
        }

        return this.mUserLocation;
    }

    /**
     * Returns false until setHasShowPermissionLocation has stored true; no method in this class
     * sets the flag back to false.
     */
    public boolean hasShowPermissionRequestLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("REQUEST_PERMISSION_LOCATION", false);
        } else {
            return false;
        }
    }

    public void saveCurrentCountryCode(String country_code) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("CURRENT_COUNTRY_CODE", country_code);
            // commit writes synchronously before returning, unlike apply.
            edit.commit();
        }

    }

    public void saveDeviceToken(String device_token) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("device_token", device_token);
            edit.commit();
        }

    }

    /**
     * user_location must not be null, because its JSON is built before anything is written;
     * getLastSendUserLocation reads this text back.
     */
    public void saveLastSendUserLocation(UserLocation user_location) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("last_send_location", user_location.generateJsonString());
            edit.commit();
        }

    }

    /**
     * Stores the text that getUserLocation parses. The cached mUserLocation is not updated here,
     * but the next getUserLocation call rereads the stored value.
     */
    public void saveUserLocation(UserLocation user_location) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("user_location", user_location.generateJsonString());
            edit.commit();
        }

    }

    /**
     * Stores true; from then on, hasShowPermissionRequestLocation returns true, including after
     * the app restarts.
     */
    public void setHasShowPermissionLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_location_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("REQUEST_PERMISSION_LOCATION", true);
            edit.commit();
        }

    }
}
