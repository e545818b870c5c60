package com.elvezo.dsmobilitysensing;

/**
 * A request stored until it can be sent. Its creation time also serves as its sequence number and
 * selects it for deletion once the server accepted it.
 */
class DSRequest {

    private Long id;

    private long creationTime;

    private int type;

    private String body;

    private String deviceId;

    String contentType;

    public DSRequest() {
    }

    public DSRequest(Long id, long creationTime, int type, String body, String deviceId, String contentType) {
        this.id = id;
        this.creationTime = creationTime;
        this.type = type;
        this.body = body;
        this.deviceId = deviceId;
        this.contentType = contentType;
    }

    /**
     * Leaves id null until the request is inserted.
     */
    public DSRequest(long creationTime, int type, String body, String deviceId, String contentType) {
        this.creationTime = creationTime;
        this.type = type;
        this.body = body;
        this.deviceId = deviceId;
        this.contentType = contentType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The creation time of the request.
     */
    public long getSeqNo() {
        return creationTime;
    }

    public void setSeqNo(long creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * The ordinal of the request's DataCategory.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
