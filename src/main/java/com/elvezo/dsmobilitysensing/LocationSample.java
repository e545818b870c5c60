package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

/**
 * Location fix as serialized by Gson: every measured value is kept as a string under a short JSON
 * key. The ids have no short key.
 */
class LocationSample {

    @SerializedName("acc")
    String accuracy;

    @SerializedName("lat")
    String latitude;

    @SerializedName("lon")
    String longitude;

    @SerializedName("alt")
    String altitude;

    @SerializedName("ts")
    String timestamp;

    @SerializedName("spd")
    String speed;

    @SerializedName("dir")
    String direction;

    @SerializedName("vacc")
    String vAccuracy;

    private Long id;

    private Long userIdKey;

    /**
     * No-argument constructor, which Gson uses when building instances from JSON.
     */
    public LocationSample(){
    }

    /**
     * Numbers are converted with String.valueOf, e.g. 1.5f becomes "1.5". A null timestamp becomes
     * the text "null". The ids stay null.
     */
    public LocationSample(float accuracy, double latitude, double longitude, double altitude, float spd, float direction, float vAccuracy, Long timestamp) {
        this(String.valueOf(accuracy), String.valueOf(latitude), String.valueOf(longitude), AppUtils.normalize(String.valueOf(altitude)), String.valueOf(spd), String.valueOf(direction), String.valueOf(vAccuracy), String.valueOf(timestamp));
    }

    /**
     * Argument order differs from the string constructor below: here timestamp comes before speed,
     * there it comes last.
     */
    public LocationSample(Long id, Long userIdKey, String accuracy, String latitude, String longitude, String altitude, String timestamp, String speed, String dir, String vacc) {
        this.id = id;
        this.userIdKey = userIdKey;
        this.accuracy = accuracy;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.speed = speed;
        this.direction = dir;
        this.vAccuracy = vacc;
    }

    /**
     * Leaves id and userIdKey null.
     */
    public LocationSample(String accuracy, String latitude, String longitude, String altitude, String speed, String dir, String vacc, String timestamp) {

        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.latitude = latitude;
        this.altitude = altitude;
        this.longitude = longitude;
        this.speed = speed;
        this.direction = dir;
        this.vAccuracy = vacc;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setUserIdKey(Long userIdKey) {
        this.userIdKey = userIdKey;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Long getId() {
        return id;
    }

    public void setVerticalAccuracy(String vAccuracy) {
        this.vAccuracy = vAccuracy;
    }

    public Long getUserIdKey() {
        return userIdKey;
    }

    public String getVerticalAccuracy() {
        return vAccuracy;
    }
}
