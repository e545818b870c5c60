package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The server address and API key the app configured, kept across restarts.
 */
enum PIOConfigurationManager {
    INSTANCE;

    private EvdeNorPersistenceManager mPersistenceManager;
    private String mServerUrl;
    private String mApiKey;

    /**
     * Reads the stored configuration; later calls read it again.
     */
    synchronized void init(Context context) {
        mPersistenceManager = new EvdeNorPersistenceManager(context);
        mServerUrl = mPersistenceManager.getString("serverUrl");
        mApiKey = mPersistenceManager.getString("apiKey");
    }

    /**
     * A trailing slash is dropped, e.g. "http://host:8089/" becomes "http://host:8089".
     */
    synchronized void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl != null ? serverUrl.replaceAll("/+$", "") : null;
        mPersistenceManager.putString("serverUrl", mServerUrl);
    }

    synchronized String getServerUrl() {
        return mServerUrl;
    }

    synchronized void setApiKey(String apiKey) {
        mApiKey = apiKey;
        mPersistenceManager.putString("apiKey", apiKey);
    }

    synchronized String getApiKey() {
        return mApiKey;
    }

    /**
     * Both a server address and an API key are set.
     */
    synchronized boolean isConfigured() {
        return !TextUtils.isEmpty(mServerUrl) && !TextUtils.isEmpty(mApiKey);
    }

    /**
     * The address a request of the given type goes to, ending in "/" so a name can be appended:
     * for the message center {server}/evdenor/v1/{apiKey}/devices/{deviceUuid}/messagecenters/.
     * Empty while not configured.
     */
    synchronized String composeMessageCenterUrl(Context context, EvdeNorHttpRequestType type) {
        if (!isConfigured()) {
            return "";
        }
        PIODeviceProfiler.INSTANCE.init(context);
        try {
            switch (type) {
                case TYPE_MESSAGE_CENTER:
                    return mServerUrl + "/evdenor/v1/" + URLEncoder.encode(mApiKey, "UTF-8")
                            + "/devices/" + URLEncoder.encode(PIODeviceProfiler.INSTANCE.getUUID(), "UTF-8")
                            + "/messagecenters/";
                default:
                    return "";
            }
        } catch (UnsupportedEncodingException e) {
            PIOLogger.d("PIOCM cMCU error: " + e.getMessage());
            return "";
        }
    }
}
