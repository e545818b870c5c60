package com.evdenor.manager;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for sending request to resolve hyperlinks for Responsys landing pages to Weblinks or Deeplinks.
 */
class PIORsysLinkRequestManager extends PIORequestManager {

    /**
     * Single shared instance. Only the context from the first getInstance call is passed to init.
     */
    private static PIORsysLinkRequestManager INSTANCE;

    private List<PIOCompletionListener> mCompletionListeners;

    /**
     * Constructor
     *
     * @param context - Application context
     */
    private PIORsysLinkRequestManager(Context context) {
        super.init(context);
    }

    /**
     * Singleton method for ResysHyperlink RequestManager
     *
     * @param context Application context
     * @return Singleton object of PIORsysLinkRequestManager
     */
    static PIORsysLinkRequestManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIORsysLinkRequestManager(context);
        }

        return INSTANCE;
    }

    /**
     * Fetch the Deeplink/Weblink url for a Responsys Webpage url.
     *
     * @param webUrl Responsys Webpage url
     */
    void fetchMobilelinkForWebUrl(@NonNull final String webUrl) {
        String userAgent = null;

        // WebSettings.getDefaultUserAgent exists from API 17. Older devices fall back to the JVM
        // "http.agent" property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(mContext);
        } else {
            userAgent = System.getProperty("http.agent");
        }

        // The request is described as a map of string parameters: a GET for the given URL that
        // asks for JSON.
        Map<String, String> params = new HashMap<>();
        params.put("httpUserAgent", userAgent);
        params.put("httpRequestUrl", webUrl);
        params.put("httpRequestHeaderAccept", "application/json");
        params.put("httpRequestContentType", "application/json");
        params.put("httpRequestType", "GET");

        sendRequest(params);
    }

    /**
     * Delegate method to be notified of internal response. This comes from super class.
     *
     * @param response - PIOInternalResponse
     */
    @Override
    public void onResponse(PIOInternalResponse response) {
        // A null response calls no listener, so listeners that unregister in their callbacks stay
        // registered.
        if (response != null) {

            if (mCompletionListeners != null) {
                // Every registered listener receives every response. Nothing ties a response to
                // the listener that made the request.
                for (PIOCompletionListener listener : new ArrayList<>(mCompletionListeners)) {
                    // Both 200 and 202 count as success. Any other code passes the response body
                    // to onFailure as the reason.
                    if (response.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED || response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        listener.onSuccess(response.getResponse());
                    } else {
                        listener.onFailure(response.getResponse());
                    }
                }
            }
        }
    }

    /**
     * Register completion listener for link resolution attempt.
     *
     * @param listener Completion callback listener
     */
    void registerCompletionListener(PIOCompletionListener listener) {
        // The list is created on the first registration. A listener already present is not added
        // again.
        if (mCompletionListeners == null) {
            mCompletionListeners = new ArrayList<>();
        }

        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }

    /**
     * Delegate method from super class when connectivity to service changes.
     *
     * @param connectivity - Connectivity status
     */
    @Override
    public void onConnectivityChanged(final boolean connectivity) {
    }

    /**
     * Method to send request.
     *
     * @param requestParams - Request params
     */
    void sendRequest(final Map<String, String> requestParams) {
        // Null params return without sending and without calling any listener.
        if (requestParams == null) {
            PIOLogger.w("PIORSYSLinkReqM sR request params unavailable");
            return;
        }

        /*
          Send it across
         */
        send(requestParams);
    }

    /**
     * Un-register completion listener for link resolution attempt.
     *
     * @param listener Completion callback listener
     */
    void unregisterCompletionListener(PIOCompletionListener listener) {
        if (mCompletionListeners != null) {
            mCompletionListeners.remove(listener);
        }
    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

}
