/*
 * Request body that registers a device token together with the session token, tagged with the os
 * type "android" and optionally a latitude and longitude.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class AddUserDeviceRequest extends BaseRequest {

    /**
     * Defaults to "android"; neither constructor changes it.
     */
    @SerializedName("os_type")
    private String osType = "android";
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public AddUserDeviceRequest(String deviceToken, Double latitude, Double longitude, String sessionToken) {
        this.deviceToken = deviceToken;
        this.latitude = latitude;
        this.longitude = longitude;
        setSessionToken(sessionToken);
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Token-only form: latitude and longitude stay null, and so do their getters' results.
     */
    public AddUserDeviceRequest(String deviceToken, String sessionToken) {
        this.deviceToken = deviceToken;
        setSessionToken(sessionToken);
    }
}
