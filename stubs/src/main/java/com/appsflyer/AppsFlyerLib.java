// Stand-in for AppsFlyer (not served here): only the members this project calls.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Attribution SDK entry point. Here every call is only logged; no attribution data is ever
 * delivered to a registered listener.
 */
public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void sendDeepLinkData(Activity activity) {
        Log.d(TAG, "sendDeepLinkData " + activity.getClass().getSimpleName());
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        Log.d(TAG, "registerConversionListener");
    }

    public void setResolveDeepLinkURLs(String... urls) {
        Log.d(TAG, "setResolveDeepLinkURLs " + Arrays.toString(urls));
    }

    public void setIsUpdate(boolean isUpdate) {
        Log.d(TAG, "setIsUpdate " + isUpdate);
    }

    public void sendPushNotificationData(Activity activity) {
        Log.d(TAG, "sendPushNotificationData " + activity.getClass().getSimpleName());
    }
}
