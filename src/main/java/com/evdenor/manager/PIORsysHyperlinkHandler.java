package com.evdenor.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager class for tracking Responsys hyperlinks/Notification(email or IAM) and resolving them as app deeplink urls
 */

public class PIORsysHyperlinkHandler implements PIOCompletionListener {

    /**
     * Single shared instance, created on the first getInstance call. The application context of
     * the context passed then is kept for as long as the class stays loaded, and contexts passed
     * later are ignored.
     */
    private static PIORsysHyperlinkHandler INSTANCE;

    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;
    /**
     * State of the link being handled. mRequestUrl is replaced on every request, but mDeeplinkUrl,
     * mWeblinkUrl and mErrorReason are only reassigned on the paths that set them, so listeners
     * read whatever the latest of those paths stored.
     */
    private String mRequestUrl, mDeeplinkUrl, mWeblinkUrl, mErrorReason;

    private List<PIORsysIAMHyperlinkListener> mHyperlinkListeners;

    private PIORsysHyperlinkHandler(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(context);

        // The field is always null here, so every instance starts with an empty list. The null
        // checks in notifyListeners and registerIAMHyperlinkListener never fail after
        // construction.
        if (mHyperlinkListeners == null) {
            mHyperlinkListeners = new ArrayList<>();
        }
    }

    /**
     * Method to resolve the Deeplink corresponding to a Responsys PUB-WEB url.
     *
     * @param url - The Responsys Webpage url which needs to be resolved into an App Deeplink Url
     */
    private void fetchDeeplinkForUrl(@NonNull final String url) {
        /*
         * This method will only handle PUB-WEB url requests
         */
        if (isPubWebUrl(url)) {
            PIOLogger.d("PIORHH fDFWU Resolving pub-web url: " + url);

            // Register before fetching so the response cannot arrive before this handler is
            // listening. Duplicate registration is ignored, and onSuccess or onFailure unregisters
            // it again.
            PIORsysLinkRequestManager.getInstance(mContext).registerCompletionListener(this);
            PIORsysLinkRequestManager.getInstance(mContext).fetchMobilelinkForWebUrl(url);
        } else {
            PIOLogger.d("PIORHH fDFWU " + url + " is not a Responsys pub-web Url");

            // When the flag is set, listeners only get onFailure with the stored error reason.
            // Otherwise the URL is opened as an ordinary link.
            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }
            else {
                openUrl(url);
            }
        }
    }

    public static PIORsysHyperlinkHandler getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIORsysHyperlinkHandler(context.getApplicationContext());
        }

        return INSTANCE;
    }

    /**
     * Check if the url is a Custom App Url, handled by the client app.
     *
     * @param urlString String url
     * @return true if the url is a Custom App Url; false otherwise.
     */
    private boolean isCustomUri(@NonNull final String urlString) {
        Uri uri = Uri.parse(urlString);

        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        PIOLogger.d("PIORHH iCU uri: " + uri + ", scheme: " + scheme);

        return !TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);

    }

    /**
     * Check if the url is a Responsys PUB-WEB url.
     *
     * @param urlString String Url
     * @return true if the url is a Responsys Pub-Web Url; false otherwise.
     */
    private boolean isPubWebUrl(@NonNull final String urlString) {
        boolean isPubWebUrl = false;
        Uri uri = Uri.parse(urlString);

        PIOLogger.d("PIORHH iPWU url: " + urlString);

        if (uri == null) {
            return false;
        }

        String path = uri.getPath();
        PIOLogger.d("PIORHH iPWU url path: " + path);

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Only the exact paths /pub/pacc and /pub/pcc match, ignoring case. The host and query are
        // not checked, and "/pub/pcc/" with a trailing slash does not match.
        if ("/pub/pacc".equalsIgnoreCase(path) || "/pub/pcc".equalsIgnoreCase(path)) {
            isPubWebUrl = true;
        }

        return isPubWebUrl;
    }

    /**
     * Method to notify all the listeners about the result of the Deeplink request.
     *
     * @param isSuccess - Whether the request has succeeded or not
     */
    private void notifyListeners(final boolean isSuccess) {
        PIOLogger.v("PIORHH nL success: " + isSuccess);

        if (mHyperlinkListeners == null) {
            PIOLogger.e("PIORHH nL call init first");
            return;
        }

        PIOLogger.v("PIORHH nL listener count: " + mHyperlinkListeners.size());
        // Success passes the request, deeplink and weblink URLs. Failure passes the request URL
        // and the stored reason.
        for (PIORsysIAMHyperlinkListener listener : mHyperlinkListeners) {
            PIOLogger.v("PIORHH nL listener: " + listener);

            if (isSuccess) {
                listener.onSuccess(mRequestUrl, mDeeplinkUrl, mWeblinkUrl);
            }
            else {
                listener.onFailure(mRequestUrl, mErrorReason);
            }
        }
    }

    /**
     * Method to resolve the Deeplink corresponding to a Responsys Webpage url.
     *
     * @param url - The Responsys Webpage url which needs to be resolved into an App Deeplink Url
     */
    public void fetchDeeplinkUrlForWebUrl(@NonNull final String url) {
        // Null or empty input returns without notifying any listener and without opening anything.
        if (TextUtils.isEmpty(url)) {
            PIOLogger.e("PIORHH fDFWU Url is empty");
            return;
        }

        // Stored before branching, so every callback from this request reports this URL.
        mRequestUrl = url;

        if (isCustomUri(mRequestUrl)) {
            PIOLogger.d("PIORHH fDUFW custom uri: " + url);

            // No network call is made for a custom URI. Listeners get success with the custom URI
            // as the deeplink and no weblink.
            if (getExecuteRsysWebUrl()) {
                mDeeplinkUrl = mRequestUrl;
                mWeblinkUrl = null;
                notifyListeners(true);
            }
            else {
                openUrl(mRequestUrl);
            }
        } else {
            PIOLogger.d("PIORHH fDUFW non-custom uri: " + url);
            fetchDeeplinkForUrl(url);
        }
    }

    /**
     * Get the Boolean flag indicating whether Responsys WebLinks are to be tracked through Push IO SDK.
     *
     * @return 'true' if the Rsys Weblinks are to be tracked through SDK; 'false' if the Rsys Weblinks are to be tracked through handler flow.
     */
    public boolean getExecuteRsysWebUrl() {
        // True sends results to the registered listeners and opens nothing. False makes this
        // handler open the resolved link itself.
        return mPersistenceManager.getBoolean("executeRsysWebUrl");
    }

    /**
     * Delegate method to be called on failure of resolving Deeplink for a responsys url.
     *
     * @param reason - The failure reason
     */
    @Override
    public void onFailure(final String reason) {
        PIOLogger.d("PIORHH oF reason: " + reason);

        // Unregister first so that responses to later requests made by others reach this handler
        // only after it registers again.
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);
        mErrorReason = reason;

        // With the flag off, a failure is only logged and nothing is opened.
        if (getExecuteRsysWebUrl()) {
            notifyListeners(false);
        }
    }

    /**
     * Delegate method to be called on successfully resolving Deeplink for a responsys url.
     *
     * @param response - The request response
     */
    @Override
    public void onSuccess(final String response) {
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);

        // An empty body counts as a failure with a fixed reason.
        if (TextUtils.isEmpty(response)) {
            PIOLogger.d("PIORHH oS empty response received");
            mErrorReason = "Empty Response Payload";

            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }

            return;
        }

        try {
            JSONObject responseObject = new JSONObject(response);

            mDeeplinkUrl = PIOCommonUtils.optString(responseObject, "mobileDeepLinkUrl");
            mWeblinkUrl = PIOCommonUtils.optString(responseObject, "webLinkUrl");

            PIOLogger.v("PIORHH oS Deeplink: " + mDeeplinkUrl + ", Weblink: " + mWeblinkUrl);

            if (getExecuteRsysWebUrl()) {
                notifyListeners(true);
            }
            else if (!TextUtils.isEmpty(mDeeplinkUrl)) {
                openUrl(mDeeplinkUrl);
            } else if (!TextUtils.isEmpty(mWeblinkUrl)) {
                openUrl(mWeblinkUrl);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            mErrorReason = jsonexception.getMessage();

            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }
        }
    }

    public void openUrl(final String urlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        // NEW_TASK is required because mContext may not be an Activity. SINGLE_TOP together with
        // CLEAR_TOP reuses an existing instance of the target activity instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ACTIVITY_RETAIN_IN_RECENTS only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException activitynotfoundexception) {
            PIOLogger.e("Incorrect Custom URI link: " + urlString);
            PIOLogger.d("PIORHH oU No application found to handle " + urlString);
            PIOLogger.d("PIORHH oU " + activitynotfoundexception.getMessage());
        }
    }

    /**
     * Method called to register listeners for updates from the handler about IAM Hyperlink tracking.
     *
     * @param listener IAM Hyperlink listener
     */
    public void registerIAMHyperlinkListener(final PIORsysIAMHyperlinkListener listener) {

        // Listeners are compared with equals, so registering the same listener twice has no
        // effect. They stay referenced by the singleton once added.
        if (mHyperlinkListeners != null) {
            if (!mHyperlinkListeners.contains(listener)) {
                mHyperlinkListeners.add(listener);
            } else {
                PIOLogger.v("PIORHH rIAMHL " + listener + " is already registered");
            }
        }
        else {
            PIOLogger.e("PIORHH rIAMHL call init first");
        }
    }

    /**
     * Set the Boolean flag indicating whether Responsys WebLinks are to be tracked through Push IO SDK.
     *
     * @param flag 'true' if the Rsys Weblinks are to be tracked through SDK; 'false' if the Rsys Weblinks are to be tracked through client flow.
     */
    void setExecuteRsysWebUrl(final boolean flag) {
        // Persisted, so the setting outlives this instance and process restarts.
        mPersistenceManager.putBoolean("executeRsysWebUrl", flag);
    }
}
