/*
 * Maps WifiNeighbor to the SQLite table "wifi_neighbors" with greenDAO, in the same bind/read
 * column order as DSWifiDataDao. Each row points to its parent scan through WIFI_ID, which holds
 * the parent's "wifi" _id. findByWifiId is the query DSWifiData.getNeighbors uses to load a scan's
 * neighbors. That query is built once, cached, and then copied per thread. This DAO keeps no
 * session and does not override attachEntity, so neighbor entities get nothing attached.
 */
package com.elvezo.dsmobilitysensing;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "wifi_neighbors".
*/
public class DSWifiNeighborDao extends AbstractDao<WifiNeighbor, Long> {

    public static final String TABLENAME = "wifi_neighbors";

    /**
     * Properties of entity WifiNeighbor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column findByWifiId filters on. Neighbor rows stored with a null WIFI_ID have no
         * parent link.
         */
        public final static Property WifiId = new Property(1, Long.class, "wifiId", false, "WIFI_ID");
        public final static Property UserIdKey = new Property(2, Long.class, "userIdKey", false, "USER_ID_KEY");
        public final static Property Bssid = new Property(3, String.class, "bssid", false, "BSSID");
        public final static Property Ssid = new Property(4, String.class, "ssid", false, "SSID");
        public final static Property Level = new Property(5, String.class, "level", false, "LEVEL");
        public final static Property Ts = new Property(6, String.class, "ts", false, "TS");
    }

    /**
     * Built on the first findByWifiId call under the DAO's lock, then reused for every later call.
     */
    private Query<WifiNeighbor> wifiIdQuery;

    public DSWifiNeighborDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Same IF NOT EXISTS switch as DSWifiDataDao.createTable.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike "wifi", _id has no AUTOINCREMENT. When NULL is bound, SQLite still assigns the
        // row id, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"wifi_neighbors\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WIFI_ID\" INTEGER," + // 1: wifiId
                "\"USER_ID_KEY\" INTEGER," + // 2: userIdKey
                "\"BSSID\" TEXT," + // 3: bssid
                "\"SSID\" TEXT," + // 4: ssid
                "\"LEVEL\" TEXT," + // 5: level
                "\"TS\" TEXT);"); // 6: ts
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WifiNeighbor entity) {
        // Cleared for the same reason as in DSWifiDataDao: a null field, which is skipped, must
        // become NULL rather than keep the previous row's value.
        stmt.clearBindings();
 
        // Getters map to the columns: getNeighborId goes to _id, getWifiId to
        // WIFI_ID, getUserIdKey to USER_ID_KEY. readEntity's setters use the same pairing, so
        // change both together.
        Long id = entity.getNeighborId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long wifiId = entity.getWifiId();
        if (wifiId != null) {
            stmt.bindLong(2, wifiId);
        }
 
        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(3, userIdKey);
        }
 
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(4, bssid);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(5, ssid);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        // The entity's timestamp goes to parameter 7, the TS column; readEntity restores it with
        // setTimestamp.
        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(7, ts);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WifiNeighbor entity) {
        // Mirror of the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getNeighborId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long wifiId = entity.getWifiId();
        if (wifiId != null) {
            stmt.bindLong(2, wifiId);
        }
 
        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(3, userIdKey);
        }
 
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(4, bssid);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(5, ssid);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(7, ts);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WifiNeighbor readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order: _id, WIFI_ID, USER_ID_KEY, BSSID, SSID, LEVEL, TS.
        WifiNeighbor entity = new WifiNeighbor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wifiId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userIdKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bssid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ssid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // ts
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WifiNeighbor entity, int offset) {
        // Same column-to-property pairing as bindValues: _id to neighborId, WIFI_ID to
        // wifiId, USER_ID_KEY to userIdKey.
        entity.setNeighborId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWifiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserIdKey(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBssid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSsid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WifiNeighbor entity, long rowId) {
        // The new row id becomes the neighbor's key, in neighborId rather than wifiId.
        entity.setNeighborId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WifiNeighbor entity) {
        if(entity != null) {
            // A null entity yields null instead of failing; hasKey below expects non-null.
            return entity.getNeighborId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WifiNeighbor entity) {
        return entity.getNeighborId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Neighbor rows can be updated in place by key.
        return true;
    }
    
    /** Internal query to resolve the "neighbors" to-many relationship of DSWifiData. */
    public List<WifiNeighbor> findByWifiId(Long wifiId) {
        // The lock stops two threads from building the shared query at the same time. Later calls
        // find it non-null and skip straight past the build.
        synchronized (this) {
            if (wifiIdQuery == null) {
                QueryBuilder<WifiNeighbor> queryBuilder = queryBuilder();
                // eq(null) creates parameter 0 as a placeholder; each call fills it in with
                // setParameter.
                queryBuilder.where(Properties.WifiId.eq(null));
                wifiIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own Query copy, so setting the parameter here
        // cannot change another thread's running query.
        Query<WifiNeighbor> query = wifiIdQuery.forCurrentThread();
        query.setParameter(0, wifiId);
        // Returns every neighbor row whose WIFI_ID matches. When none match, DSWifiData caches the
        // resulting empty list and does not query again.
        return query.list();
    }

}
