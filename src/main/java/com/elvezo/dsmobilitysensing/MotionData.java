package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

/**
 * The most probable activity reported by activity recognition, as serialized by Gson. The row id
 * and user key have no JSON key.
 */
class MotionData {

    private Long id;

    private Long userIdKey;

    /** e.g. "walking", "still" or "in_vehicle". */
    @SerializedName("activity")
    String activity;

    /** Confidence from 0 to 100. */
    @SerializedName("conf")
    String confidence;

    @SerializedName("ts")
    String timestamp;

    public MotionData() {
    }

    public MotionData(Long id, Long userIdKey, String activity, String confidence, String timestamp) {
        this.id = id;
        this.userIdKey = userIdKey;
        this.activity = activity;
        this.confidence = confidence;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and userIdKey null.
     */
    public MotionData(String activity, String confidence, String timestamp) {
        this(null, null, activity, confidence, timestamp);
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

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getConfidence() {
        return confidence;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
