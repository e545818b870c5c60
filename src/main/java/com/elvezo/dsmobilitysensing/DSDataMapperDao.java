package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "data_mapper".
 *
 */
public class DSDataMapperDao extends AbstractDao<DataMapper, Long> {

    /**
     * Property ordinals, the column order in createTable and the cursor offsets in readEntity must
     * agree; SQLite bind indexes are the ordinal plus one, e.g. dataType (2) binds at 3.
     */
    public static final String TABLENAME = "data_mapper";

    /**
     * Properties of entity DataMapper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property dataId = new Property(1, long.class, "dataId", false, "DATA_ID");
        public final static Property dataType = new Property(2, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property userIdKey = new Property(3, Long.class, "userIdKey", false, "USER_ID_KEY");
    }

    /**
     * RecordType is stored as an integer in DATA_TYPE and read back through the same converter, so
     * changing its mapping changes the meaning of rows already stored.
     */
    private final DataMapper.BehaviorTypeConverter dataTypeConverter = new DataMapper.BehaviorTypeConverter();

    public DSDataMapperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"data_mapper\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_ID\" INTEGER NOT NULL ," + // 1: dataId
                "\"DATA_TYPE\" INTEGER," + // 2: dataType
                "\"USER_ID_KEY\" INTEGER);"); // 3: userIdKey
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, DataMapper entity) {
        // A null field is skipped rather than bound, so clearing first leaves SQL NULL there
        // instead of a value left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id the _id slot stays NULL and SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
        // DATA_ID is NOT NULL, so the record id is always bound.
        stmt.bindLong(2, entity.getRecordId());

        RecordType behaviorType = entity.getBehaviorType();
        if (behaviorType != null) {
            stmt.bindLong(3, dataTypeConverter.toInteger(behaviorType));
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(4, userIdKey);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DataMapper entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());

        RecordType behaviorType = entity.getBehaviorType();
        if (behaviorType != null) {
            // Keep the bind positions identical to the SQLiteStatement overload above.
            stmt.bindLong(3, dataTypeConverter.toInteger(behaviorType));
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(4, userIdKey);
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
    public DataMapper readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; each column is read at offset
        // plus its ordinal.
        DataMapper entity = new DataMapper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dataId
                cursor.isNull(offset + 2) ? null : dataTypeConverter.fromInteger(cursor.getInt(offset + 2)), // dataType
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userIdKey
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DataMapper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.getLong(offset + 1));
        entity.setBehaviorType(cursor.isNull(offset + 2) ? null : dataTypeConverter.fromInteger(cursor.getInt(offset + 2)));
        entity.setUserIdKey(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(DataMapper entity, long rowId) {
        // The new row id is copied into the entity so hasKey and getKey see it as stored.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DataMapper entity) {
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
    public boolean hasKey(DataMapper entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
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
