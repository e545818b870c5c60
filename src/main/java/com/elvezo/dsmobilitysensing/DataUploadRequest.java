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
        String lastUpload = AppUtils.getLastUploadTime(context);
        if (lastUpload == null) {
            lastUpload = String.valueOf(System.currentTimeMillis());
        }
        // With no stored time, now is used, so only requests stamped earlier pass. A timestamp
        // equal to or after the last upload returns false without sending: with a last upload of
        // 1000, 1000 is skipped and 999 is sent. A non-numeric stored value throws
        // NumberFormatException.
        if (!AppUtils.isEmpty(lastUpload) && (timestamp >= Long.parseLong(lastUpload))) {
            // skip requests that are not older than the last upload
            return false;
        }
        // store the current time as the last upload time
        UploadState.getInstance().setUploading(true);
        // Stores now, so requests created after this point wait for a later upload.
        PreferenceUtils.putString(context, context.getString(R.string.preference_file_key), R.string.last_upload_time, String.valueOf(System.currentTimeMillis()));
        EnableReceiver.logDebug("Uploading. Last upload time is set to: " + PreferenceUtils.getString(context, context.getString(R.string.preference_file_key), R.string.last_upload_time, "UNKNOWN_TIME"));

        return super.send();
    }
}
