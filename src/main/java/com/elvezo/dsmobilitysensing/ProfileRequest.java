package com.elvezo.dsmobilitysensing;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import java.util.Map;

import org.json.JSONObject;

class ProfileRequest extends ApiRequest {

    private final static DataCategory requestType = DataCategory.PROFILE;

    /**
     * IMMEDIATE priority puts profile requests ahead of queued DATA requests, which use HIGH.
     */
    public ProfileRequest(final Context context, String body, Map<String, String> headers, long timestamp) {
        super(DeviceParams.getInstance(context).getServerUrl()+ context.getString(R.string.api_version)+context.getString(R.string.url_profile), Request.Method.POST, context, "PROFILE", body, headers, requestType, timestamp, new Callback2<JSONObject>() {
            @Override
            public void onResult(final JSONObject response) {
                // A null response ends the chain and no further upload is started.
                if (response != null) {
                    EnableReceiver.logDebug("Profile response: " + response);
                    // Saving from the headers runs before the next upload starts, on the
                    // SyncManager handler rather than in the response callback.
                    SyncManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            SyncManager.getInstance().saveUserFromHeaders(context, response);
                            SyncManager.getInstance().uploadProfileOrData(context);
                        }
                    });
                }
            }
        }, new Callback2<ApiRequest>() {
            @Override
            public void onResult(ApiRequest response) {
                EnableReceiver.logDebug("Profile request failed");
            }
        }, Priority.IMMEDIATE);
    }

}
