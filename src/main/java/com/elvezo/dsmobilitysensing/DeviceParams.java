package com.elvezo.dsmobilitysensing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Singleton holding device specific params like deviceId, osVersion, imsi, gps status etc.
 * The params are compared with the locally stored values and, when any of them changed, stored
 * again and sent as the device profile.
 */
class DeviceParams {
  private static DeviceParams instance;

  @SerializedName("userid")
  private String userId;

  @SerializedName("custom")
  private Map<String, String> custom;

  @SerializedName("deviceid")
  private String deviceId;

  @SerializedName("imsi")
  private String imsi;

  @SerializedName("osver")
  private String osVersion;

  @SerializedName("manufacturer")
  private String manufacturer;

  @SerializedName("model")
  private String model;

  @SerializedName("ua")
  private String userAgent;

  @SerializedName("simoperator")
  private String simOperator;

  @SerializedName("sdkver")
  private String sdkVersion;

  @SerializedName("appid")
  private String appId;

  @SerializedName("appver")
  private String appVersion;

  @SerializedName("tz")
  private String timeZone;

  @SerializedName("seqno")
  private String seqNo;

  @SerializedName("ts")
  private String timestamp;

  private transient String serverUrl;

  /**
   * The first call creates and initialises the instance under the class lock. Later calls ignore
   * the context and return that same instance.
   */
  public static synchronized DeviceParams getInstance(Context context) {
    if (instance == null) {
      instance = new DeviceParams();
      instance.init(context);
    }
    return instance;
  }

  /**
   * Store the custom params set by the developer, replacing the previously stored ones.
   *
   * @return true if the stored custom params were modified
   */
  private Boolean storeCustomParams(final Context context, Map<String, String> newCustom) {
    // A null result is treated as "nothing stored before".
    Map<String, String> oldCustom = AppUtils.getCustomParams(context);
    boolean isModified = false;
    if (newCustom != null) { // if param is explicitly set by developer
      if (oldCustom == null) { // if nothing was set previously
        for (String key : newCustom.keySet()) {
          PreferenceUtils.putStringByKey(context,
              context.getString(R.string.custom_params_preference_file_key), key,
              newCustom.get(key));
        }
        isModified = true;
      } else {
        // The stored params are read again and compared with Map.equals, so key order does not
        // matter.
        if (!newCustom.equals(AppUtils.getCustomParams(context))) {
          // The file is cleared before rewriting, so keys dropped from newCustom do not stay
          // behind.
          PreferenceUtils.clear(context,
              context.getString(R.string.custom_params_preference_file_key));
          for (String key : newCustom.keySet()) {
            PreferenceUtils.putStringByKey(context,
                context.getString(R.string.custom_params_preference_file_key), key,
                newCustom.get(key));
          }
          isModified = true;
        }
      }
    } else { //if param is not supposed to be set by developer
      if (oldCustom != null) { // if previously set by developer from app
        // Clearing previously stored params counts as a change, so the profile is sent again.
        PreferenceUtils.clear(context,
            context.getString(R.string.custom_params_preference_file_key));
        isModified = !oldCustom.isEmpty();
      }
    }

    return isModified;
  }

  /**
   * Store the modified userId if any
   *
   * @return true if the userId was modified
   */
  private Boolean updateUserId(String userId, Context context) {
    PendingRecord currentUser =
        SyncManager.getInstance().getActiveUser();
    boolean isUserIdModified = true;
    if (currentUser != null && currentUser.getUserId().equals(userId)) {
      isUserIdModified = false;
    } else {
      SyncManager.getInstance().createUser(userId);
    }
    return isUserIdModified;
  }

  /**
   * Utility function to perform logical or operation on more than 2 variables
   */
  private Boolean anyTrue(Boolean... items) {
    for (Boolean item : items) {
      // A null item throws NullPointerException on unboxing.
      if (item) {
        return true;
      }
    }
    return false;
  }

  /**
   * Utility function to store the params that change over time. If any
   * of the param is modified, this function return true, else false
   *
   * @return boolean to indicate if param was modified
   */
  public static boolean storeParam(Context context, String param, int preferenceId) {
    // Custom params need to be handled differently
    if (preferenceId == R.string.custom) {
      // Custom params are compared and stored by storeCustomParams instead.
      return false;
    }
    Boolean isModified = false;
    String currentValue = PreferenceUtils.getString(context,
        context.getString(R.string.preference_file_key),
        preferenceId, null);

    // If param is already set
    if (currentValue != null) {
      //remove whitespaces if the field is IMSI
      if (preferenceId == R.string.imsi) {
        // The stored IMSI is trimmed before comparing, so stored whitespace alone never counts as
        // a change.
        currentValue = currentValue.trim();
      }
      // The comparison ignores case, e.g. stored "Samsung" against "samsung" is not a change. A
      // null param never overwrites an existing value.
      if (param != null && !param.equalsIgnoreCase(currentValue)) {
        PreferenceUtils.putString(context,
            context.getString(R.string.preference_file_key),
            preferenceId, param);
        isModified = true;
      }
    } else {
      PreferenceUtils.putString(context,
          context.getString(R.string.preference_file_key),
          preferenceId, param);
      isModified = true;
    }

    // With nothing stored and a null param, the null write is not reported as a change.
    if (param == null && currentValue == null) {
      isModified = false;
    }
    return isModified;
  }

  private String toJson() {
    // Null out empty params so they are left out of the JSON
    if (AppUtils.isNullOrEmpty(getDeviceId())) {
      // Gson leaves null fields out by default, so an empty deviceId and empty custom map are
      // omitted. This mutates the instance itself.
      setDeviceId(null);
    }

    if (AppUtils.isMapEmpty(custom)) {
      setCustom(null);
    }
    // The transient serverUrl is skipped by Gson and never appears in the JSON.
    return (new Gson()).toJson(this, DeviceParams.class);
  }

  private void init(Context context) {
    TelephonyManager tm = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);

    Runnable loadUser = new Runnable() {
      @Override
      public void run() {
        // These are set inside the runnable. When it is posted, userId and deviceId stay null
        // until the handler thread runs it, possibly after init returns.
        userId = "";
        deviceId = "";
        if (SyncManager.getInstance()
            .getActiveUser() == null) {
          // With no active user, a user is created with the empty id.
          SyncManager.getInstance()
              .createUser(
                  userId);
        } else {
          userId = SyncManager.getInstance()
              .getActiveUser()
              .getUserId();
          deviceId = SyncManager.getInstance()
              .getActiveUser()
              .getUserToken();
        }
      }
    };
    // Run directly when already on the sync manager's thread, else post to it
    if (SyncManager.getInstance().isOnHandlerThread()) {
      loadUser.run();
    } else {
      SyncManager.getInstance().getHandler().post(loadUser);
    }

    custom = AppUtils.getCustomParams(context);

    Map<String, String> permissions = new HashMap<>();
    // If location permissions are already granted
    if (AppUtils.hasPermission(context, R.string.access_fine_location) || AppUtils.hasPermission(context, R.string.access_coarse_location)) {
      permissions.put(context.getString(R.string.location_auth), "1");
    } else {
      permissions.put(context.getString(R.string.location_auth), "0");
    }
    if (isGpsEnabled(context)) {
      permissions.put(context.getString(R.string.device_location), "1");
    } else {
      permissions.put(context.getString(R.string.device_location), "0");
    }
    AppUtils.savePermissions(context, permissions, true);

    // This value is stored under sdkver, so changing it makes the next updateIfChanged report a
    // change and resend the profile.
    sdkVersion = "1.4.1";

    appId = context.getPackageName();
    if (appId == null) {
      appId = "";
    }

    // It stays "" if the package lookup fails.
    appVersion = "";
    try {
      PackageInfo pInfo;
      pInfo = context.getPackageManager().getPackageInfo(appId, 0);
      appVersion = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // Without the permission imsi stays null, and storeParam then keeps whatever was stored
    // before.
    if (AppUtils.hasPermission(context, R.string.read_phone_state)) {
      try {
        imsi = AppUtils.hashString(
            tm.getSubscriberId(), 5);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
    osVersion = Build.VERSION.RELEASE;
    manufacturer = Build.MANUFACTURER;
    model = Build.MODEL;
    userAgent = (new WebView(context)).getSettings().getUserAgentString();
    simOperator = tm.getSimOperatorName();
    if (AppUtils.isNullOrEmpty(simOperator)) {
      // An empty operator name becomes null, so it is left out of the JSON and does not overwrite
      // the stored value.
      simOperator = null;
    }
    Date now = Calendar
        .getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        .getTime();
    // The formatter uses the default time zone, not the calendar's GMT, so this is the device
    // offset now, e.g. "+0800" for UTC+8, including any daylight saving.
    SimpleDateFormat sdf = new SimpleDateFormat("Z");
    timeZone = sdf.format(now);
    // It defaults to "" when no server url was stored.
    serverUrl = PreferenceUtils.getString(context,
        context.getString(R.string.preference_file_key),
        R.string.server_url, "");
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * @param name  the name of the parameter to be added
   * @param value the value of the parameter to be added
   */
  public void addCustomParam(String name, String value) {
    // A map given to setCustom is used by reference, so later adds change the caller's map too.
    if (this.custom == null) {
      this.custom = new HashMap<>();
    }
    this.custom.put(name, value);
  }


  public void setCustom(Map<String, String> custom) {
    this.custom = custom;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  boolean isGpsEnabled(Context context) {
    LocationManager locManager = (LocationManager) context
        .getSystemService(Context.LOCATION_SERVICE);
    // Only the GPS provider is checked; network-only location reports "0".
    if (locManager
        .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      return true;
    }
    return false;
  }

  public Map<String, String> getCustom() {
    return this.custom;
  }

  /**
   * This refreshes the permission flags and imsi only. Nothing is compared or sent here.
   */
  void saveDeviceState(Context context) {
    TelephonyManager tm = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);

    Map<String, String> permissions = new HashMap<>();

    // If location permissions are already granted
    if (AppUtils.hasPermission(context, R.string.access_fine_location) || AppUtils.hasPermission(context, R.string.access_coarse_location)) {
      permissions.put(context.getString(R.string.location_auth), "1");
    } else {
      permissions.put(context.getString(R.string.location_auth), "0");
    }
    if (isGpsEnabled(context)) {
      permissions.put(context.getString(R.string.device_location), "1");
    } else {
      permissions.put(context.getString(R.string.device_location), "0");
    }

    AppUtils.savePermissions(context, permissions, true);


    if (AppUtils.hasPermission(context, R.string.read_phone_state)) {
      try {
        imsi = AppUtils.hashString(
            tm.getSubscriberId(), 5);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public void removeCustomParam(String name) {
    if (this.custom == null) {
      custom = new HashMap<>();
    }
    this.custom.remove(name);
  }

  /**
   * @return true if any of the client params were modified
   */
  boolean updateIfChanged(Context context) {
    // Every argument is evaluated before anyTrue runs, so each param is stored even after an
    // earlier one reports a change. updateUserId may create a user here.
    boolean isUpdated = anyTrue(
        storeParam(context, sdkVersion, R.string.sdkver),
        storeParam(context, appVersion,
            R.string.appver),
        updateUserId(userId, context),
        storeParam(context, imsi,
            R.string.imsi),
        storeParam(context, osVersion,
            R.string.osver),
        storeParam(context, manufacturer,
            R.string.manufacturer),
        storeParam(context, model,
            R.string.model),
        storeParam(context, userAgent,
            R.string.useragent),
        storeParam(context, timeZone,
            R.string.time_zone),
        storeParam(context, simOperator,
            R.string.simoperator),
        storeParam(context, serverUrl,
            R.string.server_url),
        storeCustomParams(context, custom));

    if (isUpdated) {
      // The timestamp is stored and read back, so the profile carries exactly the stored string.
      // ts, seqNo and the send happen only when something changed.
      DeviceParams.storeParam(context,
          String.valueOf(System.currentTimeMillis()), R.string.ts);
      this.setTimestamp(PreferenceUtils.getString(context,
          context.getString(R.string.preference_file_key),
          R.string.ts, null));
      this.seqNo = AppUtils.getSequenceNumber(context);
      SyncManager.getInstance()
          .sendProfile(this.toJson(), context);
    }

    return isUpdated;
  }

  public void setServerUrl(String serverUrl) {
    // Null is not accepted, since endsWith then throws NullPointerException. A trailing slash is
    // added once, e.g. "api" becomes "api/".
    if (!serverUrl.endsWith("/")) {
      this.serverUrl = serverUrl + "/";
    } else {
      this.serverUrl = serverUrl;
    }
  }
}
