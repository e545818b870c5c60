/*
 * Keeps three saved locations (main, explore and deal), each as Gson JSON in its own
 * SharedPreferences file, and caches each in a field after its first read. A getter returns the
 * cached model if there is one. Otherwise it reads the JSON and falls back to a fixed Orchard
 * model when nothing is stored; when a location is stored, its coordinates are overwritten from a
 * same-named entry in UtilityPreference's neighborhood list. Each save clears its cached field
 * before writing, so the next get rereads storage and repeats that lookup. Two further methods
 * read and write plain booleans in a separate shared file.
 */
package hgwr.android.app.storage.sharedpref.user.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.storage.utility.UtilityPreference;

import java.util.List;

public class LocationPreference {

    /**
     * In-memory copies of the three locations; null means not yet loaded or cleared by a save,
     * which makes the matching getter read storage again.
     */
    private LocationModel mLocationModel;
    private LocationModel mExploreLocationModel;
    private LocationModel mDealLocationModel;
    /**
     * Keys inside each preference file; each location slot pairs one key with its own file name
     * below.
     */
    private static final String LOCATION_KEY = "LOCATION_KEY";
    private static final String EXPLORE_LOCATION_KEY = "EXPLORE_LOCATION_KEY";
    private static final String DEAL_LOCATION_KEY = "DEAL_LOCATION_KEY";

    private static final String LOCATION_PREFRENCE_KEY = "location_preference";
    private static final String EXPLORE_LOCATION_PREFRENCE_KEY = "explore_location_preference";
    private static final String DEAL_LOCATION_PREFRENCE_KEY = "deal_location_preference";


    /**
     * Shared file used only by the boolean accessors at the end of this class; public so other
     * code can name the same file and key.
     */
    public static final String DS_SHARED_PREF_FILE_NAME = "DSSharedPrefsFile";
    public static final String DID_SHOW_PERMISSION_MESSAGE = "didShowPermissionMessage";

    private static LocationPreference mInstance = null;
    private static Object lock = new Object();

    private LocationPreference() {
    }

    /**
     * Creation happens under the lock so concurrent first calls get one instance; since the cached
     * locations live in its fields, every caller shares the same cached models.
     */
    public static LocationPreference getInstance() {
        synchronized (lock) {
            if (null == mInstance) {
                mInstance = new LocationPreference();
            }
        }
        return mInstance;
    }

    /**
     * Needs the application context; if it is null nothing is loaded and the current field,
     * possibly still null, is returned. An absent or empty string counts as nothing saved.
     */
    public LocationModel getLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            if (mLocationModel == null) {
                SharedPreferences locationPref = context.getSharedPreferences(LOCATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
                String locationJsonStr = locationPref.getString(LOCATION_KEY, "");
                if (TextUtils.isEmpty(locationJsonStr)) {
                    // Nothing saved yet: default to Orchard
                    mLocationModel = new LocationModel("Orchard");
                    mLocationModel.setMyLat(1.303974400000000000);
                    mLocationModel.setMyLong(103.8241858);
                } else {
                    Gson gson = new Gson();
                    mLocationModel = gson.fromJson(locationJsonStr, LocationModel.class);
                    // The parsed coordinates are replaced by those of a matching neighborhood when
                    // one exists, so values from the neighborhood list win over what was saved.
                    mLocationModel = fillLatLogIfAny(mLocationModel);
                }
            }
        }
        return mLocationModel;
    }

    // Copies the coordinates of the neighborhood with the same name, if one is stored
    private LocationModel fillLatLogIfAny(LocationModel locationModel) {
        // Changes the given object in place and returns it; null passes straight through. Names
        // match ignoring case and the first match ends the loop, e.g. a saved "orchard" takes the
        // coordinates of a list entry "Orchard".
        if (locationModel != null) {
            UtilityPreference prefrence = UtilityPreference.getInstance();
            List<LocationModel> neighborhoodList = prefrence.getNewNeighborhoodList();
            if (neighborhoodList != null && !neighborhoodList.isEmpty()) {
                for (LocationModel tempLocationModel : neighborhoodList) {
                    // An exception for one entry, such as a null name, is printed and the loop
                    // moves on to the next entry.
                    try {
                        if (tempLocationModel.getLocation().equalsIgnoreCase(locationModel.getLocation())) {
                            locationModel.setMyLat(tempLocationModel.getMyLat());
                            locationModel.setMyLong(tempLocationModel.getMyLong());
                            return locationModel;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return locationModel;
    }

    /**
     * Same flow as getLocation, but with the explore file, key and cached field; the fallback and
     * neighborhood lookup are identical.
     */
    public LocationModel getExploreLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            if (mExploreLocationModel == null) {
                SharedPreferences locationPref = context.getSharedPreferences(EXPLORE_LOCATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
                String locationJsonStr = locationPref.getString(EXPLORE_LOCATION_KEY, "");
                if (TextUtils.isEmpty(locationJsonStr)) {
                    mExploreLocationModel = new LocationModel("Orchard");
                    mExploreLocationModel.setMyLat(1.303974400000000000);
                    mExploreLocationModel.setMyLong(103.8241858);
                } else {
                    Gson gson = new Gson();
                    mExploreLocationModel = gson.fromJson(locationJsonStr, LocationModel.class);
                    mExploreLocationModel = fillLatLogIfAny(mExploreLocationModel);
                }
            }
        }
        return mExploreLocationModel;
    }


    /**
     * Same flow again for the deal slot, with its own file, key and cached field.
     */
    public LocationModel getDealLocation() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            if (mDealLocationModel == null) {
                SharedPreferences locationPref = context.getSharedPreferences(DEAL_LOCATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
                String locationJsonStr = locationPref.getString(DEAL_LOCATION_KEY, "");
                if (TextUtils.isEmpty(locationJsonStr)) {
                    mDealLocationModel = new LocationModel("Orchard");
                    mDealLocationModel.setMyLat(1.303974400000000000);
                    mDealLocationModel.setMyLong(103.8241858);
                } else {
                    Gson gson = new Gson();
                    mDealLocationModel = gson.fromJson(locationJsonStr, LocationModel.class);
                    mDealLocationModel = fillLatLogIfAny(mDealLocationModel);
                }
            }
        }
        return mDealLocationModel;
    }

    public void saveLocation(LocationModel locationModel) {
        // Clearing the cache first makes getLocation rebuild from the new JSON and rerun the
        // neighborhood lookup instead of returning the object held before; the field is cleared
        // even when the context is null and nothing is written.
        mLocationModel = null;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences locationPref = context.getSharedPreferences(LOCATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = locationPref.edit();
            Gson gson = new Gson();
            editor.putString(LOCATION_KEY, gson.toJson(locationModel));
            // commit writes synchronously, so a getLocation that follows reads the new value.
            editor.commit();
        }
    }
    /**
     * Explore counterpart of saveLocation: clears its own cache and writes to its own file.
     */
    public void saveExploreLocation(LocationModel locationModel) {
        mExploreLocationModel = null;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences locationPref = context.getSharedPreferences(EXPLORE_LOCATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = locationPref.edit();
            Gson gson = new Gson();
            editor.putString(EXPLORE_LOCATION_KEY, gson.toJson(locationModel));
            editor.commit();
        }
    }
    /**
     * Deal counterpart of saveLocation, with the same clear-then-commit order.
     */
    public void saveDealLocation(LocationModel locationModel) {
        mDealLocationModel = null;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences locationPref = context.getSharedPreferences(DEAL_LOCATION_PREFRENCE_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = locationPref.edit();
            Gson gson = new Gson();
            editor.putString(DEAL_LOCATION_KEY, gson.toJson(locationModel));
            editor.commit();
        }
    }
    /**
     * Reads from the shared file; when no context is available it returns false whatever
     * defaultValue is.
     */
    public boolean getSharedPrefBoolean(String key, boolean defaultValue) {
        Context context = HGWApplication.getInstance().getApplicationContext();

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(DS_SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return false;
    }

    public void setSharedPrefBoolean(String key, boolean boolValue) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(DS_SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, boolValue);
            // apply writes to disk asynchronously, unlike the commit used by the save methods, but
            // the in-memory preferences update at once, so a later read in this process sees the
            // value.
            editor.apply();
        }
    }
}
