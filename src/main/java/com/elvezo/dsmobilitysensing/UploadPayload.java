package com.elvezo.dsmobilitysensing;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a data upload: the records of one user. Only fields with a SerializedName are written.
 */
class UploadPayload {

    @SerializedName("userid")
    String userId;

    @SerializedName("deviceid")
    String deviceId;

    @SerializedName("seqno")
    int sequenceNumber;

    @SerializedName("ts")
    String timestamp;

    @SerializedName("location")
    List<LocationSample> locationData;

    @SerializedName("cell")
    List<CellData> cellData;

    @SerializedName("wifi")
    List<DSWifiData> wifiData;

    @SerializedName("app")
    List<AppData> appData;

    @SerializedName("trip")
    List<TripRecord> recordInfo;

    @SerializedName("motion")
    List<MotionData> motionData;

    /**
     * Reads the user row, so it runs on the SyncManager handler.
     */
    UploadPayload(Context context, long userId) {
        PendingRecord user = SyncManager.getInstance().getUserById(userId);
        this.userId = user != null ? user.getUserId() : null;
        this.deviceId = AppUtils.getDeviceId(context);
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    void setLocationData(List<LocationSample> locationData) {
        this.locationData = locationData;
    }

    void setCellData(List<CellData> cellData) {
        this.cellData = cellData;
    }

    void setWifiData(List<DSWifiData> wifiData) {
        this.wifiData = wifiData;
    }

    void setAppData(List<AppData> appData) {
        this.appData = appData;
    }

    void setRecordInfo(List<TripRecord> recordInfo) {
        this.recordInfo = recordInfo;
    }

    void setMotionData(List<MotionData> motionData) {
        this.motionData = motionData;
    }

    void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Writes the payload as JSON; empty lists are written as [], null ones left out.
     */
    String toJson() {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new SerializedNameExclusion())
                .create();
        return gson.toJson(this);
    }
}
