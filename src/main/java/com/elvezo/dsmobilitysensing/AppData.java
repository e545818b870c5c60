package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

/**
 * An app event (e.g. a log-in or an event the app reports), as serialized by Gson. The row id and
 * user key have no JSON key.
 */
class AppData {

    private Long id;

    private Long userIdKey;

    @SerializedName("event")
    String event;

    /** Optional detail of the event; null when there is none. */
    @SerializedName("value")
    String value;

    @SerializedName("ts")
    String timestamp;

    public AppData() {
    }

    public AppData(Long id, Long userIdKey, String event, String value, String timestamp) {
        this.id = id;
        this.userIdKey = userIdKey;
        this.event = event;
        this.value = value;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and userIdKey null.
     */
    public AppData(String event, String value, String timestamp) {
        this(null, null, event, value, timestamp);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserIdKey() {
        return userIdKey;
    }

    public void setUserIdKey(Long userIdKey) {
        this.userIdKey = userIdKey;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
