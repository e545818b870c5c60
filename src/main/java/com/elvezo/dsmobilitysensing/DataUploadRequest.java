package com.elvezo.dsmobilitysensing;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import java.util.Map;

import org.json.JSONObject;

class DataUploadRequest extends ApiRequest {

    private final static DataCategory requestType = DataCategory.DATA;

    public DataUploadRequest(String body, final Map<String, String> headers, final long timestamp, final Context context) {
        super(DeviceParams.getInstance(context).getServerUrl()+ context.getString(R.string.api_version)+context.getString(R.string.url_data), Request.Method.POST, context, "DATA", body, headers, requestType, timestamp, new Callback2<JSONObject>() {

            @Override
            public void onResult(JSONObject response) {
                // upload next
                SyncManager.getInstance().uploadProfileOrData(context);

            }
        }, null, Priority.HIGH);
    }

    @Override
    public boolean send() {
        // Each stored request is sent when it is the oldest and is deleted once it is answered, so
        // every batch goes once, in order; a failed one stays the oldest and is tried again.
        // store the current time as the last upload time
        UploadState.getInstance().setUploading(true);
        PreferenceUtils.putString(context, context.getString(R.string.preference_file_key), R.string.last_upload_time, String.valueOf(System.currentTimeMillis()));
        EnableReceiver.logDebug("Uploading. Last upload time is set to: " + PreferenceUtils.getString(context, context.getString(R.string.preference_file_key), R.string.last_upload_time, "UNKNOWN_TIME"));

        return super.send();
    }
}
