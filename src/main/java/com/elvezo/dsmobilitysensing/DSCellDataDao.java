package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "cells".
 */
public class DSCellDataDao extends AbstractDao<CellData, Long> {

    public static final String TABLENAME = "cells";

    /**
     * Properties of entity CellData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userIdKey = new Property(1, Long.class, "userIdKey", false, "USER_ID_KEY");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property lac = new Property(4, String.class, "lac", false, "LAC");
        public final static Property mcc = new Property(5, String.class, "mcc", false, "MCC");
        public final static Property mnc = new Property(6, String.class, "mnc", false, "MNC");
        public final static Property dbm = new Property(7, String.class, "dbm", false, "DBM");
        public final static Property ts = new Property(8, String.class, "ts", false, "TS");
    }

    public DSCellDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"cells\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID_KEY\" INTEGER," + // 1: userIdKey
                "\"TYPE\" TEXT," + // 2: type
                "\"CID\" TEXT," + // 3: cid
                "\"LAC\" TEXT," + // 4: lac
                "\"MCC\" TEXT," + // 5: mcc
                "\"MNC\" TEXT," + // 6: mnc
                "\"DBM\" TEXT," + // 7: dbm
                "\"TS\" TEXT);"); // 8: ts
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, CellData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String cid = entity.getCellId();
        if (cid != null) {
            stmt.bindString(4, cid);
        }

        String lac = entity.getLac();
        if (lac != null) {
            stmt.bindString(5, lac);
        }

        String mcc = entity.getMcc();
        if (mcc != null) {
            stmt.bindString(6, mcc);
        }

        String mnc = entity.getMnc();
        if (mnc != null) {
            stmt.bindString(7, mnc);
        }

        String dbm = entity.getSignal();
        if (dbm != null) {
            stmt.bindString(8, dbm);
        }

        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(9, ts);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CellData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String cid = entity.getCellId();
        if (cid != null) {
            stmt.bindString(4, cid);
        }

        String lac = entity.getLac();
        if (lac != null) {
            stmt.bindString(5, lac);
        }

        String mcc = entity.getMcc();
        if (mcc != null) {
            stmt.bindString(6, mcc);
        }

        String mnc = entity.getMnc();
        if (mnc != null) {
            stmt.bindString(7, mnc);
        }

        String dbm = entity.getSignal();
        if (dbm != null) {
            stmt.bindString(8, dbm);
        }

        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(9, ts);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CellData readEntity(Cursor cursor, int offset) {
        CellData entity = new CellData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userIdKey
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lac
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mcc
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mnc
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dbm
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ts
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CellData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserIdKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCellId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMcc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMnc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimestamp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CellData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CellData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CellData entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
