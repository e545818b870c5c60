package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "requests".
 * <p>
 * Stored requests waiting to be sent; the creation time also identifies the request.
 */
public class DSRequestDao extends AbstractDao<DSRequest, Long> {

    public static final String TABLENAME = "requests";

    /**
     * Properties of entity DSRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property creationTimeProperty = new Property(1, long.class, "creationTime", false, "CREATION_TIME");
        public final static Property typeProperty = new Property(2, int.class, "type", false, "TYPE");
        public final static Property bodyProperty = new Property(3, String.class, "body", false, "BODY");
        public final static Property deviceIdProperty = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property contentTypeProperty = new Property(5, String.class, "contentType", false, "CONTENT_TYPE");
    }

    public DSRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"requests\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATION_TIME\" INTEGER NOT NULL," + // 1: creationTime
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"BODY\" TEXT," + // 3: body
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"CONTENT_TYPE\" TEXT);"); // 5: contentType
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, DSRequest entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSeqNo());
        stmt.bindLong(3, entity.getType());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DSRequest entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSeqNo());
        stmt.bindLong(3, entity.getType());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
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
    public DSRequest readEntity(Cursor cursor, int offset) {
        DSRequest entity = new DSRequest( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // creationTime
                cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // body
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // contentType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DSRequest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeqNo(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(DSRequest entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DSRequest entity) {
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
    public boolean hasKey(DSRequest entity) {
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
