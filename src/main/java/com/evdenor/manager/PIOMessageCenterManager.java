/*
 * Keeps a local copy of the message-center inbox in step with the server and serves it to callers.
 * Tracked app-open events call fetchMessages, which prunes expired rows, checks the stored fetch
 * schedule and asks the request manager for the inbox. The reply comes back through onSuccess,
 * which records the fetch time and writes each message to InboxMessage and its form link to
 * FormLink. Callers read messages with fetchMessagesForMessageCenter, a purely local query. They
 * ask for rich content with fetchRichContentForMessage, whose reply also returns through onSuccess
 * or onFailure. Across calls the code shares the pending rich-content listener and persisted keys
 * for the enabled flag, the last retrieval time and the server-given next request time.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.PIOMCRichContentException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for fetching the messages from EvdeNor server and store in local DB.
 * It also fetches rich content for a given message from remote server.
 * <p/>
 * This class is triggered on app open events.
 */
class PIOMessageCenterManager implements PIORequestCompletionListener, PIOEventManager.PIOEventListener {

    /**
     * Single shared instance, created by the first getInstance call and kept in this static field
     * from then on.
     */
    private static PIOMessageCenterManager INSTANCE;

    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;
    private PIOMessageCenterRequestManager messageCenterRequestManager;
    private AtomicInteger mRetryCount;
    /**
     * Listener for the one pending rich-content request. fetchRichContentForMessage sets it, and
     * notifyRichContentListener clears it before calling it, so each listener receives at most one
     * result.
     */
    private PIOMCRichContentListener mRichContentListener;

    /**
     * Registers this object as the request manager's completion listener and as an event listener.
     * Because of this, building the instance is what lets later app-open events start fetches and
     * lets replies reach onSuccess and onFailure.
     */
    private PIOMessageCenterManager(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(context);
        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);
        messageCenterRequestManager = new PIOMessageCenterRequestManager();
        messageCenterRequestManager.init(context);
        messageCenterRequestManager.registerCompletionListener(this);
        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    /**
     * Adds numDays calendar days to a timestamp in the shared pattern and formats the result the
     * same way, so a fetch time T with 15 days gives T plus 15 days at the same clock time. If
     * parsing throws, the calendar keeps the current time and the result counts from now.
     */
    private String computeExpiryDate(String fromDate, int numDays) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(PIOCommonUtils.getDate(fromDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.DATE, numDays);
        return PIOCommonUtils.getDateAsString(cal.getTime(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    /**
     * Maps each database row to a PIOMCMessage field by field. Both timestamps are parsed inside
     * one try, so an unparsable expiry_ts also leaves sentTimestamp unset for that row, but the
     * message is still added.
     */
    private List<PIOMCMessage> contentValuesToInboxMessage(List<ContentValues> contentValuesList) {
        List<PIOMCMessage> messages = new ArrayList<>();
        for (ContentValues contentValues : contentValuesList) {
            PIOMCMessage inboxMessage = new PIOMCMessage();
            inboxMessage.setId(contentValues.getAsString("id"));
            inboxMessage.setDeeplinkUrl(contentValues.getAsString("deeplink_url"));
            inboxMessage.setIconUrl(contentValues.getAsString("icon_url"));
            inboxMessage.setMessage(contentValues.getAsString("message"));
            inboxMessage.setSubject(contentValues.getAsString("subject"));
            inboxMessage.setMessageCenterName(contentValues.getAsString("message_center_name"));
            inboxMessage.setRichMessageUrl(contentValues.getAsString("richmessage_url"));
            try {
                String expiryTS = contentValues.getAsString("expiry_ts");
                if (!TextUtils.isEmpty(expiryTS)) {
                    inboxMessage.setExpiryTimestamp(PIOCommonUtils.getDate(expiryTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                }
                String sentTS = contentValues.getAsString("sent_ts");
                if (!TextUtils.isEmpty(sentTS)) {
                    inboxMessage.setSentTimestamp(PIOCommonUtils.getDate(sentTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            messages.add(inboxMessage);
        }
        return messages;
    }

    /**
     * The context passed on the first call is the one kept. Later calls return the existing
     * instance and ignore their argument.
     */
    public static PIOMessageCenterManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOMessageCenterManager(context);
        }
        return INSTANCE;
    }

    /**
     * Returns null when no next request time is stored, when it is empty, or when it fails to
     * parse. isTimeForFetch treats null as no server-imposed delay.
     */
    private Date getNextRequestTS() {
        String strNextRequestTS = mPersistenceManager.getString("next_req_time");
        PIOLogger.v("PIOMCM gNRTS nextRequestTS: " + strNextRequestTS);
        Date nextRequestTS = null;
        if (!TextUtils.isEmpty(strNextRequestTS)) {
            try {
                nextRequestTS = PIOCommonUtils.getDate(strNextRequestTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                PIOLogger.d("PIOMCM gNRTS " + e.getMessage());
            }
        }
        return nextRequestTS;
    }

    /**
     * Allows a fetch when the last retrieval is over 24 hours old, or otherwise when no future
     * next request time is stored. For example, a retrieval 30 hours ago gives a difference of 30,
     * which is over 24, so the stored delay is cleared and the fetch goes ahead. A retrieval 2
     * hours ago with a next request time 1 hour ahead returns false.
     */
    private boolean isTimeForFetch() {
        Date modifiedSince = getLastRetrievalTS();
        Date currentDT = new Date();
        PIOLogger.v("PIOMCM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDT);

        PIOLogger.v("PIOMCM iTFF nextRequestTS: " + getNextRequestTS() + " | currentDT: " + currentDT);

        // Fetch if more than 24 hours have passed since the last retrieval
        long diffHoursLastRetrievalTS = PIOCommonUtils.getDateInterval(modifiedSince, currentDT, TimeUnit.HOURS);
        // The test is strictly greater, so exactly 24 hours falls through to the next-request
        // check. Clearing the stored next request time drops any delay the server asked for.
        if (diffHoursLastRetrievalTS > 24) {
            setNextRequestTS(null);
            return true;
        }

        // Skip the fetch while the server's next request time has not been reached
        Date nextRequestTS = getNextRequestTS();
        if (nextRequestTS != null) {
            if (PIOCommonUtils.compareTimestamp(nextRequestTS, currentDT) >= 0) {
                return false;
            }
        }

        // Reached when no next request time is stored, or when the stored one is already behind
        // the current time.
        return true;
    }

    /**
     * The field is cleared before the callback runs, so a listener that starts a new rich-content
     * request from inside its callback keeps the new listener it registers. Both callbacks receive
     * null as their first argument.
     */
    private void notifyRichContentListener(boolean isSuccess, String richContentHtml, PIOMCMessageError messageError) {
        if (mRichContentListener != null) {
            PIOMCRichContentListener listener = mRichContentListener;
            mRichContentListener = null;
            if (isSuccess) {
                listener.onSuccess(null, richContentHtml);
            } else {
                listener.onFailure(null, messageError);
            }
        }
    }

    /**
     * Returns the JSON "status" value of a failed reply, or null for an empty body or one that is
     * not JSON.
     */
    private String parseErrorMessageFromResponse(String response) {
        String errorMessage = null;
        if (!TextUtils.isEmpty(response)) {
            printToLog(response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                errorMessage = PIOCommonUtils.optString(jsonObject, "status");
            } catch (Exception e) {
                // Response is not JSON; no error status available
            }
        }
        return errorMessage;
    }

    /**
     * Logs the response in slices of at most 1000 characters, so 2500 characters come out as
     * slices 0–1000, 1000–2000 and 2000–2500.
     */
    private void printToLog(String response) {
        if (!TextUtils.isEmpty(response)) {
            int maxLogStringSize = 1000;
            for (int start = 0; start < response.length(); start += maxLogStringSize) {
                PIOLogger.v(response.substring(start,
                        Math.min((response.length()), (start + maxLogStringSize))));
            }
        }
    }

    /**
     * Removes rows whose expiry_datetime, the local retention time set in saveMessages, is earlier
     * than SQLite's datetime('now'). This retention time is separate from the server's expiry_ts.
     */
    private void removeExpiredMessages() {
        PIODBStore.getInstance(mContext).delete("InboxMessage",
                "DELETE FROM InboxMessage WHERE datetime('now') > datetime(expiry_datetime)");

        PIODBStore.getInstance(mContext).delete("FormLink",
                "DELETE FROM FormLink WHERE datetime('now') > datetime(expiry_datetime)");
    }

    /**
     * Deletes the given messages from both tables, matching id in InboxMessage and messageID in
     * FormLink. A null or empty list does nothing.
     */
    private void removeReadMessages(List<PIOMCMessage> readMessages) {
        if (readMessages != null && !readMessages.isEmpty()) {
            String[] ids = new String[readMessages.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = readMessages.get(i).getId();
            }

            PIODBStore.getInstance(mContext).delete("InboxMessage",
                    "id", ids);

            PIODBStore.getInstance(mContext).delete("FormLink",
                    "messageID", ids);
        }
    }

    private void retryFetchMessages() {
        if (mRetryCount.get() <= 5) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PIOLogger.v("PIOMCM rFM waiting "
                            + PIOCommonUtils.getWaitTime(mRetryCount.incrementAndGet()) + "...");
                }
            }).start();
        }
    }

    /**
     * Stores a reply only when the API key sent with the request, returned here as the response
     * extra, equals the current configured key ignoring case. Replies to requests made under
     * another key, or with either key empty, are dropped.
     */
    private void saveMessages(String response, String fetchDateTime, String requestApiKey) {
        PIOLogger.v("PIOMCM sM request apiKey: " + requestApiKey);
        String localApiKey = PIOConfigurationManager.INSTANCE.getApiKey();
        PIOLogger.v("PIOMCM sM local apiKey: " + localApiKey);
        if (!TextUtils.isEmpty(requestApiKey) && !TextUtils.isEmpty(localApiKey) &&
                requestApiKey.equalsIgnoreCase(localApiKey)) {
            PIOLogger.v("PIOMCM sM Parse json");
            if (!TextUtils.isEmpty(response)) {
                printToLog(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String nextRequestTS = PIOCommonUtils.optString(jsonObject, "next_req_time");
                    if (!TextUtils.isEmpty(nextRequestTS)) {
                        // A trailing 'Z' becomes '+00:00', so '…T10:00:00Z' is stored as
                        // '…T10:00:00+00:00' with a numeric offset instead of the letter.
                        nextRequestTS = nextRequestTS.replaceAll("Z$", "+00:00");
                    }
                    // Written on every accepted reply, so a reply without next_req_time overwrites
                    // any earlier value with whatever optString returned.
                    setNextRequestTS(nextRequestTS);
                    JSONArray jsonArrayMessages = jsonObject.optJSONArray("messages");
                    if (jsonArrayMessages != null) {
                        for (int j = 0; j < jsonArrayMessages.length(); j++) {
                            JSONObject jsonObjectMessage = jsonArrayMessages.optJSONObject(j);
                            String iconUrl = PIOCommonUtils.optString(jsonObjectMessage, "icon_url");
                            String richMessageUrl = PIOCommonUtils.optString(jsonObjectMessage, "richmessage_url");
                            String subject = PIOCommonUtils.optString(jsonObjectMessage, "subject");
                            String deeplinkUrl = PIOCommonUtils.optString(jsonObjectMessage, "deeplink_url");
                            String richmessageHtml = PIOCommonUtils.optString(jsonObjectMessage, "richmessage_html");
                            String id = PIOCommonUtils.optString(jsonObjectMessage, "id");
                            String message = PIOCommonUtils.optString(jsonObjectMessage, "message");
                            String messageCenterName = PIOCommonUtils.optString(jsonObjectMessage, "message_center_name");
                            String deviceId = PIOCommonUtils.optString(jsonObjectMessage, "device_id");
                            String userId = PIOCommonUtils.optString(jsonObjectMessage, "user_id");
                            String formLink = PIOCommonUtils.optString(jsonObjectMessage, "form_link");
                            String sentTS = PIOCommonUtils.optString(jsonObjectMessage, "sent_ts");
                            if (!TextUtils.isEmpty(sentTS)) {
                                sentTS = sentTS.replaceAll("Z$", "+00:00");
                            }
                            String expiryTS = PIOCommonUtils.optString(jsonObjectMessage, "expiry_ts");
                            if (!TextUtils.isEmpty(expiryTS)) {
                                expiryTS = expiryTS.replaceAll("Z$", "+00:00");
                            }
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("icon_url", iconUrl);
                            contentValues.put("richmessage_url", richMessageUrl);
                            contentValues.put("subject", subject);
                            contentValues.put("expiry_ts", expiryTS);
                            contentValues.put("deeplink_url", deeplinkUrl);
                            contentValues.put("richmessage_html", richmessageHtml);
                            contentValues.put("id", id);
                            contentValues.put("sent_ts", sentTS);
                            contentValues.put("message", message);
                            contentValues.put("message_center_name", messageCenterName);
                            contentValues.put("device_id", deviceId);
                            contentValues.put("user_id", userId);
                            // Local retention of 15 days after this fetch, used by
                            // removeExpiredMessages. Which messages callers see is decided
                            // separately by the server's expiry_ts in
                            // fetchMessagesForMessageCenter.
                            contentValues.put("expiry_datetime",
                                    computeExpiryDate(fetchDateTime, 15));
                            contentValues.put("fetch_datetime", fetchDateTime);

                            PIODBStore.getInstance(mContext).insertOrReplace("InboxMessage",
                                    contentValues);

                            // The form link row is kept 30 days, twice as long as its message row,
                            // and is keyed by the message id that fetchRichContentForMessage looks
                            // up.
                            ContentValues formLinkContentValues = new ContentValues();
                            formLinkContentValues.put("messageID", id);
                            formLinkContentValues.put("form_link", formLink);
                            formLinkContentValues.put("expiry_datetime",
                                    computeExpiryDate(fetchDateTime, 30));

                            PIODBStore.getInstance(mContext).insertOrReplace("FormLink",
                                    formLinkContentValues);
                        }
                    }
                } catch (JSONException | SQLiteException e) {
                    // No transaction is used, so an error here stops the loop and messages already
                    // inserted stay in the tables.
                    PIOLogger.v("PIOMCM sM " + e.getMessage());
                }
            }
        } else {
            PIOLogger.v("PIOMCM sM Message received for different apiKey.. ignoring this message");
        }
    }

    /**
     * Stored under the "modifiedSince" key, which getLastRetrievalTS reads back. Null clears it.
     */
    private void setLastRetrievalTS(String modifiedSince) {
        mPersistenceManager.putString("modifiedSince", modifiedSince);
    }

    private void setNextRequestTS(String nextRequestTS) {
        PIOLogger.v("PIOMCM sNRTS nextRequestTS: " + nextRequestTS);
        mPersistenceManager.putString("next_req_time", nextRequestTS);
    }

    /**
     * Order matters: expired rows are pruned before the schedule check, so pruning still happens
     * when the fetch itself is skipped. The request reply arrives later through onSuccess or
     * onFailure.
     */
    void fetchMessages() {
        PIOLogger.v("PIOMCM fM fetching messages ");
        if (!isMessageCenterEnabled()) {
            PIOLogger.d("PIOMCM fM Message Center feature is disabled");
            return;
        }

        removeExpiredMessages();

        if (!isTimeForFetch()) {
            PIOLogger.d("PIOMCM fM Skipping fetch...");
            return;
        }

        messageCenterRequestManager.fetchMessagesForMessageCenter("ORCL_RI_ALL");
    }

    // Escapes single quotes for use inside an SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Doubles every single quote, so "it's" becomes "it''s". A null value becomes the text
        // "null" through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Reads only the local table; no network request is made. The query keeps rows with no
     * expiry_ts or one still in the future. It then matches rows for the registered user, or, when
     * there is none, rows without a user that belong to this device's UUID. Last it filters by
     * center name, which defaults to "Primary". For example, user "u1" with an empty name appends
     * "user_id = 'u1' AND message_center_name = 'Primary'". The listener receives the defaulted
     * name, and a null result list is reported as ERROR_INVALID_RESPONSE_STATUS.
     */
    void fetchMessagesForMessageCenter(String messageCenterName,
                                       PIOMCMessageListener messageListener) throws PIOMCMessageException {
        if (messageListener == null) {
            throw new PIOMCMessageException("Callback for Message Center is missing");
        }

        // Message Center is enabled by default when no preference is stored
        if (mPersistenceManager != null && !mPersistenceManager.containsKey("messageCenterEnabled")) {
            setMessageCenterEnabled(true);
        }

        PIOUserManager.INSTANCE.init(mContext);

        PIODeviceProfiler.INSTANCE.init(mContext);

        String registeredUserId = PIOUserManager.INSTANCE.getRegisteredUserId();
        String UUID = PIODeviceProfiler.INSTANCE.getUUID();

        StringBuilder selectQuery = new StringBuilder();
        selectQuery.append("SELECT * FROM ");
        selectQuery.append("InboxMessage WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) ");
        selectQuery.append("AND ");

        if (!TextUtils.isEmpty(registeredUserId)) {
            selectQuery.append("user_id = '" + escapeSqlLiteral(registeredUserId) + "' ");
            selectQuery.append("AND ");
        } else {
            selectQuery.append("(user_id IS NULL OR user_id = '') ");
            selectQuery.append("AND ");
            selectQuery.append("device_id = '" + escapeSqlLiteral(UUID) + "' ");
            selectQuery.append("AND ");
        }
        if (TextUtils.isEmpty(messageCenterName)) {
            messageCenterName = "Primary";
        }
        selectQuery.append("message_center_name = '" + escapeSqlLiteral(messageCenterName) + "'");

        List<ContentValues> contentValuesList = PIODBStore.getInstance(mContext).get(selectQuery.toString());

        if (contentValuesList != null) {
            messageListener.onSuccess(messageCenterName, contentValuesToInboxMessage(contentValuesList));
        } else {
            messageListener.onFailure(messageCenterName, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
        }
    }

    /**
     * The listener is stored before the null check, so a null argument clears any pending listener
     * before the exception is thrown. When no form link row exists or its link is empty, no
     * request is sent and the listener is not called. Otherwise the reply arrives asynchronously
     * through onSuccess or onFailure.
     */
    void fetchRichContentForMessage(String messageID, PIOMCRichContentListener richContentListener)
            throws PIOMCRichContentException {

        mRichContentListener = richContentListener;

        if (richContentListener == null) {
            throw new PIOMCRichContentException("Callback for Rich Content is missing");
        }

        ContentValues formLinkContentValues = PIODBStore.getInstance(mContext).get(
                "FormLink",
                "messageID", messageID);
        if (formLinkContentValues != null) {
            String formLink = formLinkContentValues.getAsString("form_link");
            PIOLogger.v("PIOMCM fRCFM formlink: " + formLink);
            if (!TextUtils.isEmpty(formLink)) {
                messageCenterRequestManager.fetchRichContentForMessage(formLink);
            }
        }
    }

    /**
     * Reads the "modifiedSince" value written by onSuccess. It returns null when that value is
     * missing, empty or unparsable.
     */
    Date getLastRetrievalTS() {
        String strLastRetrievalTS = mPersistenceManager.getString("modifiedSince");
        PIOLogger.v("PIOMCM gLRTS modifiedSince: " + strLastRetrievalTS);
        Date lastRetrievalTS = null;

        if (!TextUtils.isEmpty(strLastRetrievalTS)) {
            try {
                lastRetrievalTS = PIOCommonUtils.getDate(strLastRetrievalTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                PIOLogger.d("PIOMCM gLRTS " + e.getMessage());
            }
        }
        return lastRetrievalTS;
    }

    /**
     * fetchMessagesForMessageCenter stores true here when no value exists yet.
     */
    boolean isMessageCenterEnabled() {
        return mPersistenceManager.getBoolean("messageCenterEnabled");
    }

    @Override
    public void onEventTracked(PIOEvent piEvent) {
        PIOLogger.v("PIOMCM oET " + piEvent);
        if (PIOConfigurationManager.INSTANCE.isConfigured() &&
                piEvent != null) {
            String eventName = piEvent.getEventName();
            switch (eventName) {
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                case "$DeepLinkAppOpen":
                    fetchMessages();
                    break;
            }
        }
    }

    @Override
    public void onFailure(PIOInternalResponse response) {
        PIOLogger.e("PIOMCM oF Error while getting messages");
        String reason = parseErrorMessageFromResponse(response.getResponse());
        PIOLogger.e("PIOMCM oF Reason: " + reason);
        PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS.setErrorDescription(reason);
        notifyRichContentListener(false, null, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
    }

    @Override
    public void onSuccess(PIOInternalResponse response) {
        PIOLogger.v("PIOMCM oS response: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response.getResponse());
            PIOLogger.v("PIOMCM oS Message Inbox messages received successfully");
            String fetchDateTime = PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");

            setLastRetrievalTS(fetchDateTime);

            saveMessages(response.getResponse(), fetchDateTime, response.getExtra());
        } catch (JSONException e) {
            // A non-JSON response is treated as rich content
            notifyRichContentListener(true, response.getResponse(), null);
        }
    }

    /**
     * Clears both persisted timestamps, then empties InboxMessage and FormLink.
     */
    void resetMessageCenter() {
        PIOLogger.d("PIOMCM rMC Clearing db related to messages");
        resetMessageCenterFetchContext();
        PIODBStore.getInstance(mContext).delete("InboxMessage");
        PIODBStore.getInstance(mContext).delete("FormLink");
    }

    void resetMessageCenterFetchContext() {
        setNextRequestTS(null);
        setLastRetrievalTS(null);
    }

    /**
     * Acts only when putBoolean reports success. Disabling also wipes all stored messages and the
     * fetch schedule, while enabling does not start a fetch.
     */
    void setMessageCenterEnabled(boolean messageCenterEnabled) {
        if (mPersistenceManager.putBoolean("messageCenterEnabled", messageCenterEnabled)) {
            if (!messageCenterEnabled) {
                resetMessageCenter();
            }
        }
    }
}
