package hgwr.android.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.elvezo.dsmobilitysensing.DSManager;
import com.flurry.android.FlurryAgent;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.MissingBizUtils;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.LocationUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.dialog.NoInternetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity of all the activities.
 * Contains some generic methods for operation like adding fragment etc
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Active activity count
     */
    private static int activeCount = 0;
    /**
     * Every BaseActivity is added in onCreate and removed in onDestroy, so this list holds each
     * live activity until it is destroyed. The last entry is the most recently created one.
     */
    private static List<BaseActivity> activityStack = new ArrayList<BaseActivity>();
    protected boolean resumed;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public HGWApplication application;
    /**
     * These animation values are used for fragment transactions
     */
    private int enterAnim = 0;
    private int exitAnim = 0;

    Runnable pendingRunnable;
    Handler handler;
    View rootView;
    Location mLastLocation;

    /**
     * Returns the newest activity not yet destroyed, which need not be the resumed one. Returns
     * null when no activity is alive.
     */
    public static BaseActivity getTopActivity() {
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }

    /**
     * Incremented in onResume and decremented in onPause, so it counts activities between those
     * two callbacks.
     */
    public static int getActiveCount() {
        return activeCount;
    }

    protected boolean shouldUseLightStatusBar() {
        return false;
    }

    /**
     * Shows the no-internet dialog when the flag is set and this activity is resumed
     */
    protected void onNetworkStateChanged(boolean connectionLost) {
        // The resumed check keeps the dialog from being shown while this activity is paused.
        if (connectionLost && resumed) {
            // show dialog
            NoInternetDialogFragment.show(getSupportFragmentManager(), new NoInternetDialogFragment.NoInternetListener() {
                @Override
                public void onConfirm() {
                    onRetryConnection();
                }
            });
        }
    }

    /**
     * Invoked when the retry action of the no-internet dialog is confirmed
     */
    protected void onRetryConnection() {
    }

    /**
     * Replace the activity fragment in specified container view with animation & maintain {@link
     * android.support.v4.app.Fragment} Stack
     *
     * @param containerId {@link android.support.v4.app.FragmentManager}'s container view id
     */
    public void replaceFragment(@IdRes int containerId, @NonNull Fragment fragment, @NonNull String tag,
            @Nullable String stackName) {
        // Push and pop use the same animation pair. With both values at 0 the transaction runs
        // without animation.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .replace(containerId, fragment, tag).addToBackStack(stackName).commit();
    }

    /**
     * Set the fragment animation values
     */
    public void setFragmentAnimations(int enterAnim, int exitAnim) {
        // Only transactions started after this call pick up the new values.
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    /**
     * Set the Header Text
     */
    public void setHeaderText(String title) {
        // Layouts without tvHeader are left unchanged.
        if (findViewById(R.id.tvHeader) != null) {
            ((TextView) findViewById(R.id.tvHeader)).setText(title);
        }
    }

    /**
     * The light flag gives dark status-bar icons, and isTransparent clears it. Other system UI
     * flags are read back and kept, not overwritten.
     */
    @RequiresApi(Build.VERSION_CODES.M) public final void setLightStatusBar(Activity activity, boolean isTransparent) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isTransparent) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M) protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate. The flag is only set when a subclass overrides
        // shouldUseLightStatusBar to return true.
        if (shouldUseLightStatusBar()) {
            setLightStatusBar(this, false);
        }
        AppsFlyerLib.getInstance().sendPushNotificationData(this);
        super.onCreate(savedInstanceState);
        HGWApplication.getInstance().registerPushNotifications();

        // assign base application object
        application = (HGWApplication) getApplication();
        // add this activity to activity stack
        activityStack.add(this);
        if (application != null) {
            application.initSparkIfPermitted();
        }
        mElveZoMng = DSManager.getInstance(getApplicationContext());
        // DEBUG - active activity
        Logger.info("Active Activity: " + this);
        Logger.info("Active Activity: " + getLocalClassName());
        // Cannot be null here because this activity was just added to the stack.
        AppUtils2.noOp(TAG, getTopActivity().getClass().getSimpleName());
        // Bound to the main looper, so posted runnables run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // root view object bound to current activity
        rootView = getWindow().getDecorView().getRootView();
        // This listener is attached in onResume and detached in onPause, so layout changes are
        // only tracked while resumed.
        layoutListener = () -> {
            Rect r = new Rect();
            // drop the pending check and schedule a new one 500ms after the latest layout change
            handler.removeCallbacks(pendingRunnable);
            // With this debounce, a burst of layout passes 100 ms apart still yields a single
            // KeyboardFocusAdjuster run, 500 ms after the last one.
            pendingRunnable = new KeyboardFocusAdjuster(BaseActivity.this, r);
            handler.postDelayed(pendingRunnable, 500);
        };
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // remove the activity from stack list
        activityStack.remove(this);
        // "App Close" is reported only if the app is judged to be in the background when this
        // activity is destroyed.
        boolean isInBackground = MissingBizUtils.isAppInBackground(getApplicationContext());
        if (isInBackground && mElveZoMng != null) {
            mElveZoMng.reportEvent("App Close");
        }

        AppUtils2.noOp(TAG, "SparkSDK->HGW is closed:" + isInBackground);
        // hide the keyboard
        AppUtils.hideKeyboard(this);
    }

    @Override protected void onPause() {
        super.onPause();

        // remove the listener
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // update the active activity count
        activeCount--;
        resumed = false;
        // Android pauses the old activity before resuming the next one, so switching screens
        // briefly sets background before foreground.
        HGWApplication.setBackground();
    }

    @Override protected void onResume() {
        super.onResume();

        // It is added once per resume and removed once per pause, so it is never registered twice.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // update the active activity count
        activeCount++;
        resumed = true;
        HGWApplication.setForeground();
    }

    @Override protected void onStart() {
        super.onStart();
        // Flurry sessions follow onStart/onStop, not onResume/onPause.
        FlurryAgent.onStartSession(this);
    }

    @Override protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Add fragment in specified container view, tagged with its class name, and maintain BackStack
     *
     * @param containerId {@link android.support.v4.app.FragmentManager}'s container view id
     */
    public void addFragment(@IdRes int containerId, @NonNull Fragment fragment) {
        // Tagging by simple class name is what lets findFragmentByClass locate it. Two fragments
        // of one class share a tag.
        String tag = fragment.getClass().getSimpleName();
        addFragmentToBackStack(containerId, fragment, tag);
    }

    /**
     * Add fragment in specified container view and maintain BackStack
     *
     * @param containerId {@link android.support.v4.app.FragmentManager}'s container view id
     * @param tag set fragment tag to identify the fragments only
     */
    public void addFragmentToBackStack(@IdRes int containerId, @NonNull Fragment fragment, @NonNull String tag) {
        // The back-stack entry is named after the tag, so it can be popped by that name.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Add fragment in specified container view and no fragment stack
     *
     * @param containerId {@link android.support.v4.app.FragmentManager}'s container view id
     */
    public void addFragmentNoBackStack(@IdRes int containerId, @NonNull Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // This transaction has no animation and no back-stack entry, so Back does not remove this
        // fragment.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    public Fragment findFragmentByClass(Class tClass) {
        // Finds only fragments whose tag equals the class's simple name, as set by addFragment and
        // addFragmentNoBackStack. Returns null otherwise.
        return getSupportFragmentManager().findFragmentByTag(tClass.getSimpleName());
    }

    public Location getCurrentLocation() {
        // Both fine and coarse permission must be granted. If either is missing, the result is
        // null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        if (!LocationUtils.isLocationEnabled(this)) {
            return null;
        }

        // The first non-null result is kept for the rest of this activity's life and never
        // refreshed.
        if (mLastLocation != null) {
            return mLastLocation;
        }

        final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        // The listener ignores every callback, so only the value returned here is used. A null
        // result is not cached, so the next call asks again.
        mLastLocation = LocationUtils.requestBestLocation(this, locationListener);
        return mLastLocation;
    }

    protected void onErrorReceived(String errorMessage) {
        // Only unresolved-host errors raise the dialog, and only while resumed.
        if (AppUtils.isUnresolvedHostError(errorMessage) && resumed) {
            NoInternetDialogFragment.show(getSupportFragmentManager(), new NoInternetDialogFragment.NoInternetListener() {
                @Override
                public void onConfirm() {
                    onRetryConnection();
                }
            });
        }
    }

    private DSManager mElveZoMng;

}
