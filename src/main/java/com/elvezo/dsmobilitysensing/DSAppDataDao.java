package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "app_data".
 */
public class DSAppDataDao extends AbstractDao<AppData, Long> {

    public static final String TABLENAME = "app_data";

    /**
     * Properties of entity AppData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userIdKey = new Property(1, Long.class, "userIdKey", false, "USER_ID_KEY");
        public final static Property event = new Property(2, String.class, "event", false, "EVENT");
        public final static Property value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property ts = new Property(4, String.class, "ts", false, "TS");
    }

    public DSAppDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_data\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID_KEY\" INTEGER," + // 1: userIdKey
                "\"EVENT\" TEXT," + // 2: event
                "\"VALUE\" TEXT," + // 3: value
                "\"TS\" TEXT);"); // 4: ts
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, AppData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(3, event);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(5, ts);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(3, event);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(5, ts);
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
    public AppData readEntity(Cursor cursor, int offset) {
        AppData entity = new AppData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userIdKey
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // event
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ts
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AppData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserIdKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEvent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AppData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AppData entity) {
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
    public boolean hasKey(AppData entity) {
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
