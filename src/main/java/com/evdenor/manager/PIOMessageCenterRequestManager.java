/*
 * Sends the message-center HTTP requests and passes each outcome to the single registered
 * completion listener. Inbox requests are GETs to the composed message-center URL, tagged with the
 * current API key as extra data, and a new one is refused while another is in flight. Rich-content
 * requests are GETs straight to a form link. Responses reaching onResponse clear the in-flight
 * flag and go to onSuccess for HTTP 200 or 202, or to onFailure otherwise.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class PIOMessageCenterRequestManager extends PIORequestManager {

    private String mMessageCenterName;
    private String mResponseData;
    /**
     * Set only when an inbox request is sent. It is cleared by any non-null response, including a
     * rich-content reply.
     */
    private boolean mRequestInProgress;
    private PIORequestCompletionListener mCompletionListener;

    /**
     * On failure the error text is placed in the response field, so the listener reads
     * getResponse() in both cases. The extra value carries the request's API key back.
     */
    private void notifyCompletionListener(boolean isSuccess, String response, String responseErrorData, String contentType,
                                          String extra) {
        if (mCompletionListener != null) {
            PIOInternalResponse pioInternalResponse = new PIOInternalResponse();
            pioInternalResponse.setResponse(isSuccess ? response : responseErrorData);
            pioInternalResponse.setContentType(contentType);
            pioInternalResponse.setExtra(extra);
            if (isSuccess) {
                mCompletionListener.onSuccess(pioInternalResponse);
            } else {
                mCompletionListener.onFailure(pioInternalResponse);
            }
        }
    }

    public void fetchMessagesForMessageCenter(String messageCenterName) {

        if (mRequestInProgress) {
            PIOLogger.v("PIOMCReqM fMFMC Request already in progress... ignoring the new request");
            return;
        }
        mMessageCenterName = messageCenterName;

        String requestUrl = getRequestUrl();

        PIOLogger.v("PIOMCRM fMFCM Request Url ::" + requestUrl);

        if (!TextUtils.isEmpty(requestUrl)) {
            mRequestInProgress = true;
            Map<String, String> requestParam = new HashMap<>();
            requestParam.put("httpRequestUrl", requestUrl);
            requestParam.put("httpRequestHeaderAccept", "application/json");
            requestParam.put("httpRequestType", "GET");
            // Returned as the response extra, which PIOMessageCenterManager compares with the
            // current key before saving messages.
            requestParam.put("httpRequestExtraData", PIOConfigurationManager.INSTANCE.getApiKey());
            send(requestParam);
        } else {
            // An empty URL is reported as a failure whose response carries the reason.
            notifyCompletionListener(false, null, "Message Center not supported", null, null);
        }
    }

    @Override
    protected String getRequestUrl() {
        String baseUrl = PIOConfigurationManager.INSTANCE.composeMessageCenterUrl(mContext,
                EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);

        try {
            // The name is URL-encoded and appended with no separator, so "My Center" adds
            // "My+Center". An empty name adds nothing.
            baseUrl += (TextUtils.isEmpty(mMessageCenterName) ? "" : URLEncoder.encode(mMessageCenterName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            PIOLogger.d("PIOMCReqM gRU error: " + e.getMessage());
        }

        return baseUrl;
    }

    /**
     * Does not touch the in-flight flag and sends no Accept header or extra data, so its reply
     * carries no API key.
     */
    void fetchRichContentForMessage(String formLink) {
        if (!TextUtils.isEmpty(formLink)) {
            Map<String, String> requestParam = new HashMap<>();
            requestParam.put("httpRequestUrl", formLink);
            requestParam.put("httpRequestType", "GET");
            send(requestParam);
        } else {
            notifyCompletionListener(false, null, "Form link is invalid", null, null);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // noop
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        // A null response is ignored and leaves the in-flight flag set.
        if (response != null) {
            mRequestInProgress = false;
            if (response.getResponseCode() != HttpURLConnection.HTTP_OK &&
                    response.getResponseCode() != HttpURLConnection.HTTP_ACCEPTED) {
                PIOLogger.v("PIOMCReqM oF " + response.getResponse());
                notifyCompletionListener(false, null, response.getResponse(), response.getContentType(), response.getExtra());
            } else {
                PIOLogger.d("PIOMCReqM oS MC Received Successfully");
                mResponseData = response.getResponse();
                notifyCompletionListener(true, response.getResponse(), null, response.getContentType(), response.getExtra());
            }
        }

    }

    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }
}
