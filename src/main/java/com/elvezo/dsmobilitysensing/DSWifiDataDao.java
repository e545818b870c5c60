/*
 * Maps DSWifiData to the SQLite table "wifi" with greenDAO. createTable defines seven columns,
 * bindValues writes entity fields into statement parameters 1 to 7, and readEntity reads cursor
 * columns offset+0 to offset+6 back. The Property ordinals, column order, bind indexes and cursor
 * offsets must all stay in step. Neighbor lists are not stored here. attachEntity passes the
 * session to each entity so that DSWifiData.getNeighbors can query DSWifiNeighborDao.
 */
package com.elvezo.dsmobilitysensing;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "wifi".
*/
public class DSWifiDataDao extends AbstractDao<DSWifiData, Long> {

    /**
     * Must match the table name spelled out in createTable's SQL.
     */
    public static final String TABLENAME = "wifi";

    /**
     * Properties of entity DSWifiData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position, matching readEntity's offsets. The
         * "true" marks Id as the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserIdKey = new Property(1, Long.class, "userIdKey", false, "USER_ID_KEY");
        public final static Property Bssid = new Property(2, String.class, "bssid", false, "BSSID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property Rssi = new Property(4, String.class, "rssi", false, "RSSI");
        public final static Property Ssid = new Property(5, String.class, "ssid", false, "SSID");
        public final static Property Ts = new Property(6, String.class, "ts", false, "TS");
    }

    /**
     * Kept only so attachEntity can hand it to each entity for lazy neighbor loading.
     */
    private DaoSession daoSession;

    public DSWifiDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "wifi" (...), so running
        // it on an existing database does nothing. With false it fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ever-increasing ids that are never reused
        // after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"wifi\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID_KEY\" INTEGER," + // 1: userIdKey
                "\"BSSID\" TEXT," + // 2: bssid
                "\"MAC\" TEXT," + // 3: mac
                "\"RSSI\" TEXT," + // 4: rssi
                "\"SSID\" TEXT," + // 5: ssid
                "\"TS\" TEXT);"); // 6: ts
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DSWifiData entity) {
        // Statements are reused. Without clearing, a null field, which is skipped below, would
        // keep the previous entity's value instead of becoming NULL. A null id then binds NULL, so
        // SQLite assigns the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: parameter n holds column n-1, so id goes to 1 and ts to 7.
            stmt.bindLong(1, id);
        }
 
        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }
 
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(3, bssid);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String rssi = entity.getRssi();
        if (rssi != null) {
            stmt.bindString(5, rssi);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(6, ssid);
        }
 
        String ts = entity.getTs();
        if (ts != null) {
            stmt.bindString(7, ts);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DSWifiData entity) {
        // Same binding as the DatabaseStatement overload; any column change has to be made in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }
 
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(3, bssid);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String rssi = entity.getRssi();
        if (rssi != null) {
            stmt.bindString(5, rssi);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(6, ssid);
        }
 
        String ts = entity.getTs();
        if (ts != null) {
            stmt.bindString(7, ts);
        }
    }

    @Override
    protected final void attachEntity(DSWifiData entity) {
        // Base bookkeeping runs first, then the entity gets the session it needs for getNeighbors.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at the given offset is read; SQL NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DSWifiData readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a wider cursor. With offset 3, id
        // comes from column 3 and ts from column 9.
        DSWifiData entity = new DSWifiData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userIdKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bssid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rssi
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ssid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // ts
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DSWifiData entity, int offset) {
        // Refreshes an existing object in place. neighbors is untouched, so a list already loaded
        // stays cached.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserIdKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBssid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRssi(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSsid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DSWifiData entity, long rowId) {
        // Writing rowId back gives the entity its key after insert, which getNeighbors later
        // passes to findByWifiId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DSWifiData entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DSWifiData entity) {
        // Expects a non-null entity; a null id means the record has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place by their key.
        return true;
    }
    
}
