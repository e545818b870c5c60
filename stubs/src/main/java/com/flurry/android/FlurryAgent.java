// Stand-in for Flurry Analytics (not served here): only the members this project calls.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Analytics sessions; here the calls are only logged.
 */
public class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context) {
        Log.d(TAG, "onStartSession " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "onEndSession " + context.getClass().getSimpleName());
    }
}
