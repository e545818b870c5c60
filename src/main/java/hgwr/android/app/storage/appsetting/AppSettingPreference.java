/*
 * Stores two app-wide flags in one private preference file: whether the server settings switch
 * search promotion on, and whether the app is on its first run. Each reader falls back to a fixed
 * default when the key is missing or no context is available, and each writer commits at once.
 */
package hgwr.android.app.storage.appsetting;

import android.content.Context;
import android.content.SharedPreferences;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.appsettings.AppSettingsObject;

import java.util.List;

public class AppSettingPreference {
    private static final String APP_SETTING_TAG = "app_setting_tag";
    private static final String PROMOTED_SEARCH_TAG = "promoted_search_tag";
    public static final String FIRST_RUN_TAG = "first_run_tag";
    private static AppSettingPreference instance;

    public static AppSettingPreference getInstance() {
        if (instance == null) {
            instance = new AppSettingPreference();
        }

        return instance;
    }

    /**
     * Writes true only if some entry has the field SHOW_SEARCH_PROMOTED (in any case) with the
     * value "1". A null or empty list, or any other value, writes false over an earlier true.
     */
    public void applyPromotedSearchIfAny(List<AppSettingsObject> objects) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            boolean searchPromoted = false;
            if (objects != null && objects.size() > 0) {
                for (AppSettingsObject object: objects) {
                    if ("SHOW_SEARCH_PROMOTED".equalsIgnoreCase(object.getField())) {
                        if ("1".equalsIgnoreCase(object.getValue())) {
                            searchPromoted = true;
                            break;
                        }
                    }
                }
            }

            SharedPreferences.Editor editor = context.getSharedPreferences(APP_SETTING_TAG, Context.MODE_PRIVATE).edit();
            editor.putBoolean(PROMOTED_SEARCH_TAG, searchPromoted);
            // commit writes synchronously, so isPromotedSearch sees the new value as soon as this
            // returns.
            editor.commit();
        }
    }

    public boolean isFirstRunApp() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(APP_SETTING_TAG, Context.MODE_PRIVATE);
            // Reads true until updateStatusApp has stored false; it also returns true when there
            // is no context.
            return preferences.getBoolean(FIRST_RUN_TAG, true);
        }
        return true;
    }

    public boolean isPromotedSearch() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(APP_SETTING_TAG, Context.MODE_PRIVATE);
            return preferences.getBoolean(PROMOTED_SEARCH_TAG, false);
        }
        return false;
    }

    public void updateStatusApp() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_SETTING_TAG, Context.MODE_PRIVATE).edit();
            // Nothing in this class sets the flag back to true, so isFirstRunApp keeps returning
            // false after this.
            editor.putBoolean(FIRST_RUN_TAG, false);
            editor.commit();
        }
    }
}
