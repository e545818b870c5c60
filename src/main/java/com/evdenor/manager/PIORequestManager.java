package com.evdenor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP requests described by a map of parameters on a background thread and hands each
 * result to onResponse on the main thread.
 * <p>
 * Parameters: httpRequestUrl, httpRequestType (GET by default), httpRequestHeaderAccept,
 * httpRequestContentType, httpUserAgent, httpRequestBody and httpRequestExtraData (not sent; it
 * comes back as the response's extra).
 */
abstract class PIORequestManager {

    private static final int TIMEOUT_MS = 30 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected Context mContext;

    private Handler mMainHandler;

    void init(Context context) {
        mContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    protected abstract String getRequestUrl();

    public abstract void onResponse(PIOInternalResponse response);

    public abstract void onConnectivityChanged(boolean isConnected);

    void send(final Map<String, String> requestParams) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final PIOInternalResponse response = execute(requestParams);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(response);
                    }
                });
            }
        });
    }

    private PIOInternalResponse execute(Map<String, String> requestParams) {
        PIOInternalResponse response = new PIOInternalResponse();
        response.setExtra(requestParams.get("httpRequestExtraData"));

        String requestType = requestParams.get("httpRequestType");
        if (TextUtils.isEmpty(requestType)) {
            requestType = "GET";
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestParams.get("httpRequestUrl")).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(requestType);
            setHeader(connection, "Accept", requestParams.get("httpRequestHeaderAccept"));
            setHeader(connection, "Content-Type", requestParams.get("httpRequestContentType"));
            setHeader(connection, "User-Agent", requestParams.get("httpUserAgent"));

            String body = requestParams.get("httpRequestBody");
            if (body != null && !"GET".equals(requestType)) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }

            int responseCode = connection.getResponseCode();
            response.setResponseCode(responseCode);
            response.setContentType(connection.getContentType());
            InputStream in = responseCode < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            response.setResponse(readFully(in));
            PIOLogger.v("PIORM ex " + requestType + " " + requestParams.get("httpRequestUrl") + " -> " + responseCode);
        } catch (IOException | RuntimeException e) {
            PIOLogger.w("PIORM ex request failed: " + e.getMessage());
            response.setResponseCode(-1);
            response.setResponse(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private static void setHeader(HttpURLConnection connection, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            connection.setRequestProperty(name, value);
        }
    }

    private static String readFully(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
