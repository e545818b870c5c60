/*
 * Carries a device token under device_token, a status, an id and an optional position, and hands
 * the session token to the base class. Latitude and longitude are boxed Doubles, so either may be
 * null.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class EditUserDeviceRequest extends BaseRequest {

    @SerializedName("device_token")
    private String deviceToken;

    private String status;
    private int id;
    private Double latitude;
    private Double longitude;

    public EditUserDeviceRequest(String deviceToken, int id, String status, Double latitude, Double longitude, String sessionToken) {
        this.deviceToken = deviceToken;
        this.status = status;
        this.id = id;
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

}
