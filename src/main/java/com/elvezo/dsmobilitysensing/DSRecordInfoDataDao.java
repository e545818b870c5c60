package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "record_info".
 * <p>
 * The key is kept in the entity's firstId and the user key in its secondId.
 */
public class DSRecordInfoDataDao extends AbstractDao<TripRecord, Long> {

    public static final String TABLENAME = "record_info";

    /**
     * Properties of entity TripRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "firstId", true, "_id");
        public final static Property userIdKeyProperty = new Property(1, Long.class, "secondId", false, "USER_ID_KEY");
        public final static Property originProperty = new Property(2, String.class, "origin", false, "ORIG");
        public final static Property destinationProperty = new Property(3, String.class, "destination", false, "DEST");
        public final static Property busProperty = new Property(4, String.class, "bus", false, "BUS");
        public final static Property startTypeProperty = new Property(5, String.class, "startType", false, "START_TYPE");
        public final static Property endTypeProperty = new Property(6, String.class, "endType", false, "END_TYPE");
        public final static Property startTimeProperty = new Property(7, String.class, "startTime", false, "START_TIME");
        public final static Property endTimeProperty = new Property(8, String.class, "endTime", false, "END_TIME");
        public final static Property activityProperty = new Property(9, String.class, "activity", false, "ACTIVITY");
    }

    public DSRecordInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"record_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: firstId
                "\"USER_ID_KEY\" INTEGER," + // 1: secondId
                "\"ORIG\" TEXT," + // 2: origin
                "\"DEST\" TEXT," + // 3: destination
                "\"BUS\" TEXT," + // 4: bus
                "\"START_TYPE\" TEXT," + // 5: startType
                "\"END_TYPE\" TEXT," + // 6: endType
                "\"START_TIME\" TEXT," + // 7: startTime
                "\"END_TIME\" TEXT," + // 8: endTime
                "\"ACTIVITY\" TEXT);"); // 9: activity
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, TripRecord entity) {
        stmt.clearBindings();

        Long firstId = entity.getFirstId();
        if (firstId != null) {
            stmt.bindLong(1, firstId);
        }

        Long secondId = entity.getSecondId();
        if (secondId != null) {
            stmt.bindLong(2, secondId);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(3, origin);
        }

        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(4, destination);
        }

        String bus = entity.getBus();
        if (bus != null) {
            stmt.bindString(5, bus);
        }

        String startType = entity.getStartType();
        if (startType != null) {
            stmt.bindString(6, startType);
        }

        String endType = entity.getEndType();
        if (endType != null) {
            stmt.bindString(7, endType);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(8, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(10, activity);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripRecord entity) {
        stmt.clearBindings();

        Long firstId = entity.getFirstId();
        if (firstId != null) {
            stmt.bindLong(1, firstId);
        }

        Long secondId = entity.getSecondId();
        if (secondId != null) {
            stmt.bindLong(2, secondId);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(3, origin);
        }

        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(4, destination);
        }

        String bus = entity.getBus();
        if (bus != null) {
            stmt.bindString(5, bus);
        }

        String startType = entity.getStartType();
        if (startType != null) {
            stmt.bindString(6, startType);
        }

        String endType = entity.getEndType();
        if (endType != null) {
            stmt.bindString(7, endType);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(8, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(10, activity);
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
    public TripRecord readEntity(Cursor cursor, int offset) {
        TripRecord entity = new TripRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // firstId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // secondId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // origin
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // destination
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bus
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // startTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // activity
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TripRecord entity, int offset) {
        entity.setFirstId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSecondId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDestination(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActivity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TripRecord entity, long rowId) {
        entity.setFirstId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TripRecord entity) {
        if (entity != null) {
            return entity.getFirstId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TripRecord entity) {
        return entity.getFirstId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
