package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

/**
 * An access point seen in the same scan as a {@link DSWifiData} record, as serialized by Gson in
 * that record's "neighbors" list. The ids have no JSON key. As stored by DSWifiNeighborDao,
 * wifiId holds the id of the wifi record (WIFI_ID) and userIdKey the user key
 * (USER_ID_KEY).
 */
class WifiNeighbor {

    private Long neighborId;

    private Long wifiId;

    private Long userIdKey;

    @SerializedName("bssid")
    String bssid;

    @SerializedName("ssid")
    String ssid;

    /** Signal level in dBm. */
    @SerializedName("level")
    String level;

    @SerializedName("ts")
    String timestamp;

    public WifiNeighbor() {
    }

    public WifiNeighbor(Long neighborId, Long wifiId, Long userIdKey, String bssid, String ssid,
                        String level, String timestamp) {
        this.neighborId = neighborId;
        this.wifiId = wifiId;
        this.userIdKey = userIdKey;
        this.bssid = bssid;
        this.ssid = ssid;
        this.level = level;
        this.timestamp = timestamp;
    }

    /**
     * Leaves the ids null until the neighbor is stored with its wifi record.
     */
    public WifiNeighbor(String bssid, String ssid, String level, String timestamp) {
        this(null, null, null, bssid, ssid, level, timestamp);
    }

    public Long getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(Long neighborId) {
        this.neighborId = neighborId;
    }

    public Long getWifiId() {
        return wifiId;
    }

    public void setWifiId(Long wifiId) {
        this.wifiId = wifiId;
    }

    public Long getUserIdKey() {
        return userIdKey;
    }

    public void setUserIdKey(Long userIdKey) {
        this.userIdKey = userIdKey;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
