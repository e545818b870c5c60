package hgwr.android.app;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.elvezo.dsmobilitysensing.DSManager;
import com.evdenor.manager.EvdeNorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.Logger;
import hgw.android.app.R;
import hgwr.android.app.contract.session.SessionDetailView;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.mvp.model.pushnotification.PushModelImpl;
import hgwr.android.app.push.presenter.PushPresenter;
import hgwr.android.app.storage.local.AppDB;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import io.reactivex.schedulers.Schedulers;

/**
 * The application: the global context, foreground state, the loyalty flag, the photo cart, the
 * voucher payment result, push registration, the mobility-sensing SDK and the tracking calls.
 * Tracking goes to the Logger, which writes to Android's log.
 */
public class HGWApplication extends Application implements SessionDetailView {

    private static final String TAG = "HGW";
    private static final String APP_STATE_TAG = "hgw_app_state";
    private static final String LOYALTY_ENABLED_KEY = "loyalty_enabled";

    private static HGWApplication instance;
    private static boolean foreground;
    private static boolean loyaltyEnabled;

    private static List<CreatePhotoItem> photoItems = new ArrayList<>();
    private PaymentResultEventData paymentResult = new PaymentResultEventData();
    private Class paymentRootClass;
    private PushPresenter pushPresenter;
    private boolean sparkStarted;

    public static HGWApplication getInstance() {
        return instance;
    }

    public static HGWApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addSink(new Logger.LogSink() {
            @Override
            public void info(String info, Object... details) {
                Log.i(TAG, info + (details.length > 0 ? " " + Arrays.toString(details) : ""));
            }

            @Override
            public void debug(String debug, Object... details) {
                Log.d(TAG, debug + (details.length > 0 ? " " + Arrays.toString(details) : ""));
            }

            @Override
            public void logThrowable(Throwable throwable) {
                Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
            }

            @Override
            public void warn(String warn, Object... details) {
                Log.w(TAG, warn + (details.length > 0 ? " " + Arrays.toString(details) : ""));
            }
        });
        AppDB.init(this);
        refreshLoyaltyStatus();
        pushPresenter = new PushPresenter(this);
        DSManager.setServerUrl(this, getString(R.string.api_base_url));
        // The message centre and the e-mail links resolve at the same backend.
        EvdeNorManager.getInstance(this).setServerUrl(getString(R.string.api_base_url));
        EvdeNorManager.getInstance(this).setApiKey(getString(R.string.message_center_api_key));
    }

    // ---- foreground state (BaseActivity.onResume / onPause)

    public static void setForeground() {
        foreground = true;
    }

    public static void setBackground() {
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static boolean isAppInForeground() {
        return foreground;
    }

    // ---- loyalty programme, switched by the LOYALTY_ENABLE app setting

    public static boolean isLoyaltyEnabled() {
        return loyaltyEnabled;
    }

    public void setLoyaltyEnabled(boolean enabled) {
        loyaltyEnabled = enabled;
        getSharedPreferences(APP_STATE_TAG, Context.MODE_PRIVATE).edit()
                .putBoolean(LOYALTY_ENABLED_KEY, enabled).apply();
    }

    /** Reads the flag last stored by setLoyaltyEnabled. */
    public void refreshLoyaltyStatus() {
        SharedPreferences preferences = getSharedPreferences(APP_STATE_TAG, Context.MODE_PRIVATE);
        loyaltyEnabled = preferences.getBoolean(LOYALTY_ENABLED_KEY, false);
    }

    // ---- photo cart (add photo, add review, gallery, upload)

    public static List<CreatePhotoItem> getPhotoItems() {
        return photoItems;
    }

    public static void setPhotoItems(List<CreatePhotoItem> items) {
        photoItems = items != null ? items : new ArrayList<CreatePhotoItem>();
    }

    public static List<CreatePhotoItem> getSelectedPhotoItems() {
        List<CreatePhotoItem> selected = new ArrayList<>();
        for (CreatePhotoItem item : photoItems) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Replaces the cart entry that stands for the same photo with the given one. */
    public static void updatePhotoItem(CreatePhotoItem item) {
        for (int i = 0; i < photoItems.size(); i++) {
            if (photoItems.get(i).getLocalUrl() != null && photoItems.get(i).getLocalUrl().equals(item.getLocalUrl())) {
                photoItems.set(i, item);
                return;
            }
        }
    }

    public static void clearPhotoItems() {
        photoItems.clear();
    }

    // ---- voucher payment

    public PaymentResultEventData getPaymentResult() {
        return paymentResult;
    }

    public void updatePaymentResult(boolean paid) {
        paymentResult.setSelected(paid);
    }

    public void refreshPaymentResult() {
        paymentResult = new PaymentResultEventData();
    }

    public void setPaymentRootClass(Class rootClass) {
        paymentRootClass = rootClass;
    }

    public Class getPaymentRootClass() {
        return paymentRootClass;
    }

    // ---- push notifications: the device token goes to the backend through PushPresenter

    public void registerPushNotifications() {
        pushPresenter.addDeviceToken();
    }

    public void registerPushUserId() {
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            pushPresenter.updateUserDeviceToken();
        }
    }

    public void onLoginSuccess() {
        registerPushUserId();
        updateSparkUserId();
    }

    public void unregisterPushUserId() {
        new PushModelImpl().executeRemoveUserDeviceToken()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger.info("Device token removed"),
                        e -> Logger.warn("Device token not removed: " + e.getMessage()));
    }

    public void unregisterPushApp() {
        Logger.info("Push notifications switched off");
    }

    @Override
    public void showDeviceTokenAdded(String message) {
        Logger.info("Device token registered" + (message != null ? ": " + message : ""));
    }

    @Override
    public void showUserDeviceTokenUpdated(String message) {
        Logger.info("Device token updated" + (message != null ? ": " + message : ""));
    }

    // ---- mobility-sensing SDK ("Spark"), started once location may be read

    public void initSparkIfPermitted() {
        if (sparkStarted || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        sparkStarted = true;
        updateSparkUserId();
        DSManager.startLocationMonitoring(this);
        DSManager.startNetworkDataCollection(this);
        DSManager.startWifiDataCollection(this);
        DSManager.startActivityRecognition(this);
    }

    public void updateSparkUserId() {
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            DSManager.setUserId(this, String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()));
        }
    }

    public void reportSparkEvent(String event) {
        DSManager.getInstance(this).reportEvent(event);
    }

    // ---- tracking

    public void trackFirebaseScreen(String screen) {
        Logger.info("screen: " + screen);
    }

    public static void trackScreen(String screen) {
        Logger.info("screen: " + screen);
    }

    public void logEvent(String event) {
        Logger.info("event: " + event);
    }

    public void trackNonInteractionEvent(String category, String action) {
        Logger.info("event: " + category + "/" + action);
    }

    public void trackRestaurantView(String action, String restaurantName) {
        Logger.info("event: restaurant/" + action, restaurantName);
    }

    public void trackScreenEventWithLabel(String category, String action, String label) {
        Logger.info("event: " + category + "/" + action, label);
    }

    public static void trackEvent(String category, String action) {
        Logger.info("event: " + category + "/" + action);
    }

    public void trackEvent(String category, String action, Object params, String label) {
        Logger.info("event: " + category + "/" + action, params, label);
    }

    public void trackNamedEvent(String event, Object params) {
        Logger.info("event: " + event, params);
    }

    public void trackEventWithData(String category, String action, Object params, String label) {
        Logger.info("event: " + category + "/" + action, params, label);
    }

    public void trackFlurryEvent(String category, String action, Object params, String label) {
        Logger.info("event: " + category + "/" + action, params, label);
    }

    public void trackGtmEvent(String category, String action, Object params, String label) {
        Logger.info("event: " + category + "/" + action, params, label);
    }

    public void trackUserEvent(String category, String action, String userId, String email) {
        Logger.info("event: " + category + "/" + action, userId, email);
    }

    public void trackCuisineEvent(String action, String cuisine) {
        Logger.info("event: cuisine/" + action, cuisine);
    }

    public void trackKeywordEvent(String action, Object keywords) {
        Logger.info("event: keyword/" + action, keywords);
    }

    public void trackLocationEvent(String action, Object location) {
        Logger.info("event: location/" + action, location);
    }

    public void trackDealEvent(String action, String dealTitle) {
        Logger.info("event: deal/" + action, dealTitle);
    }

    public void trackDealEvent(String action, Object name, Object neighbourhood, Object price, Object cuisines,
                               Object street, Object promotion, Object dealType) {
        Logger.info("event: deal/" + action, name, neighbourhood, price, cuisines, street, promotion, dealType);
    }

    public void trackRestaurantEvent(String action, Object... values) {
        Logger.info("event: restaurant/" + action, values);
    }

    public void trackRestaurantDetailEvent(String action, Object... values) {
        Logger.info("event: restaurant detail/" + action, values);
    }

    public void trackSearchEvent(String action, Object... values) {
        Logger.info("event: search/" + action, values);
    }

    // ---- static forms used by screens written against the older tracker names

    public static void trackEventWithProperties(String category, String action, Object properties, String label) {
        instance.trackEvent(category, action, properties, label);
    }

    public static void trackEventWithParams(String category, String action, Object params, String label) {
        instance.trackEvent(category, action, params, label);
    }

    public static void logEvent(String category, String action) {
        trackEvent(category, action);
    }

    public static void logScreen(String screen) {
        trackScreen(screen);
    }
}
