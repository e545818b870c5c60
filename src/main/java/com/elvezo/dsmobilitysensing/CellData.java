package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

/**
 * A cell tower the phone is registered with, as serialized by Gson under short JSON keys. The row
 * id and user key have no JSON key.
 */
class CellData {

    private Long id;

    private Long userIdKey;

    /** Radio type: gsm, wcdma, lte or cdma. */
    @SerializedName("type")
    String type;

    @SerializedName("cid")
    String cellId;

    /** Location area code; the tracking area code for lte, the network id for cdma. */
    @SerializedName("lac")
    String lac;

    @SerializedName("mcc")
    String mcc;

    @SerializedName("mnc")
    String mnc;

    /** Signal strength in dBm. */
    @SerializedName("dbm")
    String signal;

    @SerializedName("ts")
    String timestamp;

    public CellData() {
    }

    public CellData(Long id, Long userIdKey, String type, String cellId, String lac, String mcc,
                    String mnc, String signal, String timestamp) {
        this.id = id;
        this.userIdKey = userIdKey;
        this.type = type;
        this.cellId = cellId;
        this.lac = lac;
        this.mcc = mcc;
        this.mnc = mnc;
        this.signal = signal;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and userIdKey null.
     */
    public CellData(String type, String cellId, String lac, String mcc, String mnc, String signal,
                    String timestamp) {
        this(null, null, type, cellId, lac, mcc, mnc, signal, timestamp);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getLac() {
        return lac;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
