/*
 * A Wi-Fi scan record stored by DSWifiDataDao in the "wifi" table and sent as JSON under the names
 * in its @SerializedName annotations. Its neighbor list is not stored in that table. getNeighbors
 * loads it on first use through DSWifiNeighborDao.findByWifiId(id), using the session that
 * DSWifiDataDao.attachEntity hands over. An entity built with neighbors == null therefore has to
 * be attached before getNeighbors or prepareForUpload is called.
 */
package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Wi-Fi scan record together with its neighboring access points.
 */
public class DSWifiData {

    /**
     * Null until DSWifiDataDao.updateKeyAfterInsert writes the row id back. It is also the key
     * that neighbor rows refer to through WIFI_ID.
     */
    @SerializedName("inid")
    private Long id;


    /**
     * Null means "not loaded yet". getNeighbors fills it once and never re-queries, even when the
     * loaded list is empty.
     */
    @SerializedName("neighbors")
    List<WifiNeighbor> neighbors;

    @SerializedName("bssid")
    String bssid;

    @SerializedName("mac")
    String mac;

    @SerializedName("rssi")
    String rssi;

    @SerializedName("ssid")
    String ssid;

    @SerializedName("ts")
    String ts;

    private Long userIdKey;

    /**
     * Used by DSWifiDataDao.readEntity, with arguments in column order. It leaves neighbors null,
     * so they are loaded lazily from the database.
     */
    public DSWifiData(Long id, Long userIdKey, String bssid, String mac, String rssi, String ssid,
            String ts) {
        this.id = id;
        this.userIdKey = userIdKey;
        this.bssid = bssid;
        this.mac = mac;
        this.rssi = rssi;
        this.ssid = ssid;
        this.ts = ts;
    }

    public DSWifiData() {
    }

    /**
     * For a fresh scan: id stays null until insert. Because neighbors is set here, getNeighbors
     * returns it directly and needs no session.
     */
    public DSWifiData(String bssid, String mac, String rssi, String ssid, List<WifiNeighbor> neighbors, String timeStamp) {
        this.bssid = bssid;
        this.mac = mac;
        this.rssi = rssi;
        this.ssid = ssid;
        this.neighbors = neighbors;
        this.ts = timeStamp;
    }

    public Long getId() {
        return this.id;
    }

    /** Attaches the DAO session; called from DSWifiDataDao.attachEntity. */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both the session and the cached DAO become null.
        myDao = daoSession != null ? daoSession.getWifiDataDao() : null;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public Long getUserIdKey() {
        return this.userIdKey;
    }

    public void setUserIdKey(Long userIdKey) {
        this.userIdKey = userIdKey;
    }

    public String getBssid() {
        return this.bssid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return this.mac;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getRssi() {
        return this.rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getTs() {
        return this.ts;
    }

    /** To-many relationship, resolved on first access. */
    public List<WifiNeighbor> getNeighbors() {
        // The query runs outside the lock, so two threads may both query. The re-check inside the
        // lock keeps whichever list was stored first.
        if (neighbors == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached when neighbors is null and no session was ever attached, for example
                // after the no-argument constructor.
                throw new DaoException("Entity is detached from DAO context");
            }
            DSWifiNeighborDao targetDao = daoSession.getWifiNeighborDao();
            List<WifiNeighbor> neighborsNew = targetDao
                    .findByWifiId(id);
            synchronized (this) {
                if (neighbors == null) {
                    neighbors = neighborsNew;
                }
            }
        }
        return neighbors;
    }

    /**
     * Loads the neighbors now, so they are part of the record when it is written as JSON.
     */
    void prepareForUpload() {
        // Throws the same DaoException as getNeighbors when the entity is detached and its
        // neighbors are not loaded.
        getNeighbors();
    }

    /**
     * transient keeps this field and the next one out of Gson output; neither one maps to a
     * column.
     */
    private transient DSWifiDataDao myDao;

    private transient DaoSession daoSession;

}
