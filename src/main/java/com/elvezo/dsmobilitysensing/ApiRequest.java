package com.elvezo.dsmobilitysensing;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for requests that are rebuilt as Volley JSON requests on send. The timestamp selects the
 * stored requests removed after success and drives expiry.
 */
abstract class ApiRequest implements Serializable {

    Context context;
    Callback2<JSONObject> successListener;
    Callback2<ApiRequest> errorListener;
    String tag;
    String body;
    int method;
    long timestamp;
    Map<String, String> headers;
    String url;
    DataCategory type;
    Priority priority;

    public ApiRequest(String url, int method, Context context, String tag, String body, Map<String, String> headers, DataCategory type, long timestamp, Callback2<JSONObject> successListener, Callback2<ApiRequest> errorListener, Priority priority) {
        this.context = context;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.tag = tag;
        this.method = method;
        this.timestamp = timestamp;
        this.headers = headers;
        this.url = url;
        this.body = body;
        this.type = type;
        this.priority = priority;
    }

    // DATA CATEGORY header for each appropriate api call
    public static Map<String, String> buildHeaders(String requestId, String dataCategory, Context context) {
        // A null requestId becomes the header value "null". The content-type header carries the
        // data category.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(context.getString(R.string.RequestID), String.valueOf(requestId));
        headers.put(context.getString(R.string.contentType), dataCategory);
        return headers;
    }

    private String getBody() {
        return body;
    }

    /**
     * A null or malformed body yields null, and Volley then sends the request with no body.
     */
    private JSONObject getBodyJson() {
        try {
            return new JSONObject(getBody());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true as soon as the request is queued. The outcome arrives later through the
     * listeners.
     */
    public boolean send() {
        UploadState.getInstance().setUploading(true);
        final Map<String, String> requestHeaders = headers;
        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, url, getBodyJson(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stored requests are removed only here, so requests that fail stay stored.
                SyncManager.getInstance().deleteRequestsByCreationTime(ApiRequest.this.timestamp);
                // Cleared before the success listener runs, so an upload it chains starts from a
                // non-uploading state.
                UploadState.getInstance().setUploading(false);
                EnableReceiver.logInfo("Response retrieved successfully");
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UploadState.getInstance().setUploading(false);
                if (errorListener != null) {
                    errorListener.onResult(ApiRequest.this);
                }
                // Exact class match, so subclasses of NoConnectionError take the plain error
                // branch. Monitoring starts only when current conditions also forbid uploading.
                if (error.getClass().equals(NoConnectionError.class) && !NetworkMonitor.canUploadNow(context)) {
                    EnableReceiver.logInfo("Response error, no connectivity");
                    NetworkMonitor.startConnectivityMonitoring(context.getApplicationContext());
                } else {
                    EnableReceiver.logInfo("Response error");
                }

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    EnableReceiver.logInfo("Response error status code: " + networkResponse.statusCode);
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return requestHeaders;
            }

            @Override
            public Priority getPriority() {
                return priority;
            }

            // The body is never parsed as JSON. It is wrapped as a string with the headers added,
            // e.g. body {"a":1} becomes {"response":"{\"a\":1}", <headers key>:{...}}. An empty
            // body gives "response":"". The charset comes from the headers and defaults to UTF-8.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                try {
                    String jsonString = "{\"response\":" + JSONObject.quote(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"))) + "}";

                    JSONObject finalObj = new JSONObject(jsonString);
                    // Header names are case-insensitive; they are kept in lower case, the form their
                    // readers ask for.
                    JSONObject headers = new JSONObject();
                    for (Map.Entry<String, String> header : response.headers.entrySet()) {
                        headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue());
                    }
                    finalObj.put(context.getString(R.string.headers), headers);
                    return Response.success(finalObj, HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }

            }
        };

        EnableReceiver.logDebug("Request type="+type.name() + ", Request body: " + body);
        EnableReceiver.logInfo("Sending " + type.name().toLowerCase() + " request");

        RequestQueueManager.getInstance(context).addToRequestQueue(jsonRequest, tag);
        return true;

    }

    public boolean isExpired() {
        // 7*24*60*60*1000 = 604,800,000 fits in an int, so the product does not overflow. A
        // timestamp exactly seven days old counts as expired.
        long oldestValidTimestamp = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000; // 7 days
        return this.timestamp <= oldestValidTimestamp;
    }



}
