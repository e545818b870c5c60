/*
 * Carries a device token and a position, tagged with osType fixed to "android", and hands the
 * session token to the base class. Latitude and longitude may be null.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class PutCurrentLocationRequest extends BaseRequest {

    private String osType = "android";

    private String deviceToken;
    private Double latitude;
    private Double longitude;

    public PutCurrentLocationRequest(String deviceToken, Double latitude, Double longitude, String stringSessionToken) {
        this.deviceToken = deviceToken;
        this.latitude = latitude;
        this.longitude = longitude;
        setSessionToken(stringSessionToken);
    }

}
