package com.elvezo.dsmobilitysensing;

/**
 * The constructor without an id leaves id null until setId assigns it.
 */
class PendingRecord {
    private Long id;
    String payload;
    String key;
    boolean uploaded;

    public PendingRecord() {
    }

    public PendingRecord(Long id, String payload, String key, boolean uploaded) {
        this.id = id;
        this.payload = payload;
        this.key = key;
        this.uploaded = uploaded;
    }

    public PendingRecord(String payload, String key, boolean uploaded) {
        this.payload = payload;
        this.key = key;
        this.uploaded = uploaded;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getPayload() {
        return payload;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Writes the same field as setUploaded; isUploaded and hasUploaded both read it.
     */
    public void markUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getKey() {
        return key;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean hasUploaded() {
        return uploaded;
    }
}
