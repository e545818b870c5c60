/*
 * Holds a latitude and longitude pair and converts it to and from a JSON string with two fixed
 * keys so it can be stored as text. Both coordinates default to 0.0, and parsing falls back to 0.0
 * for a missing or non-numeric key.
 */
package hgwr.android.app.storage.location;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocation {
    private static final String LOCATION_LAT_KEY = "LOCATION_LAT_KEY";
    private static final String LOCATION_LONG_KEY = "LOCATION_LONG_KEY";
    private double mLatitude = 0.0D;
    private double mLongitude = 0.0D;

    public UserLocation() {
    }

    public String generateJsonString() {
        JSONObject jsonObject = new JSONObject();

        // On a fresh object, accumulate simply sets each key. If it throws, for example for a NaN
        // coordinate, the error is printed and the returned string omits any coordinate not yet
        // added.
        try {
            jsonObject.accumulate("LOCATION_LAT_KEY", this.mLatitude);
            jsonObject.accumulate("LOCATION_LONG_KEY", this.mLongitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public UserLocation(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    public UserLocation(String json_string) {
        // Malformed JSON is printed and leaves both coordinates at 0.0, so a bad string reads back
        // as the location 0,0.
        try {
            JSONObject jsonObject = new JSONObject(json_string);
            this.mLatitude = jsonObject.optDouble("LOCATION_LAT_KEY", 0.0D);
            this.mLongitude = jsonObject.optDouble("LOCATION_LONG_KEY", 0.0D);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
