package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.PIOMCRichContentException;

/**
 * Entry point for the app: configuration, app events, e-mail links and the message center.
 * <pre>
 * EvdeNorManager manager = EvdeNorManager.getInstance(context);
 * manager.setServerUrl(baseUrl);
 * manager.setApiKey(apiKey);
 * manager.trackEvent("$ExplicitAppOpen");   // fetches messages (at most once a day)
 * </pre>
 */
public class EvdeNorManager {

    private static EvdeNorManager INSTANCE;

    private final Context mContext;

    /**
     * Loads the stored configuration and registers the message center for app-open events. The
     * message center is enabled unless the app turned it off.
     */
    private EvdeNorManager(Context context) {
        mContext = context.getApplicationContext();
        PIOConfigurationManager.INSTANCE.init(mContext);
        PIODeviceProfiler.INSTANCE.init(mContext);
        PIOUserManager.INSTANCE.init(mContext);
        PIOMessageCenterManager messageCenterManager = PIOMessageCenterManager.getInstance(mContext);
        if (!new EvdeNorPersistenceManager(mContext).containsKey("messageCenterEnabled")) {
            messageCenterManager.setMessageCenterEnabled(true);
        }
    }

    public static synchronized EvdeNorManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new EvdeNorManager(context);
        }
        return INSTANCE;
    }

    /**
     * Base address of the server that serves messages and resolves e-mail links.
     */
    public void setServerUrl(String serverUrl) {
        PIOConfigurationManager.INSTANCE.setServerUrl(serverUrl);
    }

    /**
     * Key of the app at the server; part of the message-center address.
     */
    public void setApiKey(String apiKey) {
        PIOConfigurationManager.INSTANCE.setApiKey(apiKey);
    }

    /**
     * Tracks an event. "$ExplicitAppOpen", "$PushAppOpen" and "$DeepLinkAppOpen" make the message
     * center fetch its messages when due.
     */
    public void trackEvent(String eventName) {
        PIOEventManager.INSTANCE.trackEvent(new PIOEvent(eventName));
    }

    /**
     * Resolves the e-mail link the intent carries and opens the app link it stands for. A link to
     * /pub/pacc or /pub/pcc is resolved at the configured server: its scheme, host and port replace
     * the link's, path and query stay. Other links are opened as they are.
     */
    public void trackEmailConversion(Intent intent) {
        Uri link = intent.getData();
        if (link == null) {
            PIOLogger.d("EvdeNorM tEC no link in intent");
            return;
        }
        String url = link.toString();
        String serverUrl = PIOConfigurationManager.INSTANCE.getServerUrl();
        String path = link.getPath();
        if (!TextUtils.isEmpty(serverUrl) && ("/pub/pacc".equalsIgnoreCase(path)
                || "/pub/pcc".equalsIgnoreCase(path))) {
            Uri server = Uri.parse(serverUrl);
            url = link.buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority())
                    .build().toString();
        }
        PIOLogger.v("EvdeNorM tEC resolving " + url);
        PIORsysHyperlinkHandler.getInstance(mContext).fetchDeeplinkUrlForWebUrl(url);
    }

    /**
     * The stored, unexpired messages of the message center (default "Primary").
     */
    public void fetchMessagesForMessageCenter(String messageCenterName, PIOMCMessageListener listener)
            throws PIOMCMessageException {
        PIOMessageCenterManager.getInstance(mContext).fetchMessagesForMessageCenter(messageCenterName, listener);
    }

    /**
     * Fetches the rich content of a stored message from its form link.
     */
    public void fetchRichContentForMessage(String messageId, PIOMCRichContentListener listener)
            throws PIOMCRichContentException {
        PIOMessageCenterManager.getInstance(mContext).fetchRichContentForMessage(messageId, listener);
    }

    public void setMessageCenterEnabled(boolean enabled) {
        PIOMessageCenterManager.getInstance(mContext).setMessageCenterEnabled(enabled);
    }
}
