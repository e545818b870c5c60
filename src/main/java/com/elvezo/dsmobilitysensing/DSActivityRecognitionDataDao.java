package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "motion_data".
 */
public class DSActivityRecognitionDataDao extends AbstractDao<MotionData, Long> {

    public static final String TABLENAME = "motion_data";

    /**
     * Properties of entity MotionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userIdKey = new Property(1, Long.class, "userIdKey", false, "USER_ID_KEY");
        public final static Property activity = new Property(2, String.class, "activity", false, "ACTIVITY");
        public final static Property conf = new Property(3, String.class, "conf", false, "CONF");
        public final static Property ts = new Property(4, String.class, "ts", false, "TS");
    }

    public DSActivityRecognitionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"motion_data\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID_KEY\" INTEGER," + // 1: userIdKey
                "\"ACTIVITY\" TEXT," + // 2: activity
                "\"CONF\" TEXT," + // 3: conf
                "\"TS\" TEXT);"); // 4: ts
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, MotionData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(3, activity);
        }

        String conf = entity.getConfidence();
        if (conf != null) {
            stmt.bindString(4, conf);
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
    protected final void bindValues(DatabaseStatement stmt, MotionData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(3, activity);
        }

        String conf = entity.getConfidence();
        if (conf != null) {
            stmt.bindString(4, conf);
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
    public MotionData readEntity(Cursor cursor, int offset) {
        MotionData entity = new MotionData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userIdKey
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activity
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // conf
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ts
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MotionData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserIdKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActivity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfidence(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(MotionData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MotionData entity) {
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
    public boolean hasKey(MotionData entity) {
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
