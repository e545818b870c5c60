package com.elvezo.dsmobilitysensing;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "locations".
 *
 */
public class DSLocationDataDao extends AbstractDao<LocationSample, Long> {

    public static final String TABLENAME = "locations";

    /**
     * Properties of entity LocationSample.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All measurement columns are TEXT, so this DAO stores the strings unchanged; SQL
         * comparison and ORDER BY on them are lexical, e.g. "10.5" sorts before "9.2".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userIdKey = new Property(1, Long.class, "userIdKey", false, "USER_ID_KEY");
        public final static Property acc = new Property(2, String.class, "acc", false, "ACC");
        public final static Property lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property lon = new Property(4, String.class, "lon", false, "LON");
        public final static Property alt = new Property(5, String.class, "alt", false, "ALT");
        public final static Property ts = new Property(6, String.class, "ts", false, "TS");
        public final static Property spd = new Property(7, String.class, "spd", false, "SPD");
        public final static Property dir = new Property(8, String.class, "dir", false, "DIR");
        public final static Property vacc = new Property(9, String.class, "vacc", false, "VACC");
    }


    public DSLocationDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing table is kept instead of the statement failing.
        db.execSQL("CREATE TABLE " + constraint + "\"locations\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID_KEY\" INTEGER," + // 1: userIdKey
                "\"ACC\" TEXT," + // 2: acc
                "\"LAT\" TEXT," + // 3: lat
                "\"LON\" TEXT," + // 4: lon
                "\"ALT\" TEXT," + // 5: alt
                "\"TS\" TEXT," + // 6: ts
                "\"SPD\" TEXT," + // 7: spd
                "\"DIR\" TEXT," + // 8: dir
                "\"VACC\" TEXT);"); // 9: vacc
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, LocationSample entity) {
        // Clearing first makes every null field below end up as SQL NULL rather than keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();

        // The _id key is held in the entity as id; bindValues, readEntity,
        // updateKeyAfterInsert, getKey and hasKey all use this one accessor and must stay in step.
        Long id = entity.getId();
        if (id != null) {
            // A null key leaves _id NULL so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }

        // userIdKey is stored in USER_ID_KEY, column 1.
        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String acc = entity.getAccuracy();
        if (acc != null) {
            stmt.bindString(3, acc);
        }

        String lat = entity.getLatitude();
        if (lat != null) {
            stmt.bindString(4, lat);
        }

        String lon = entity.getLongitude();
        if (lon != null) {
            stmt.bindString(5, lon);
        }

        String alt = entity.getAltitude();
        if (alt != null) {
            stmt.bindString(6, alt);
        }

        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(7, ts);
        }

        String spd = entity.getSpeed();
        if (spd != null) {
            stmt.bindString(8, spd);
        }

        String dir = entity.getDirection();
        if (dir != null) {
            stmt.bindString(9, dir);
        }

        String vacc = entity.getVerticalAccuracy();
        if (vacc != null) {
            stmt.bindString(10, vacc);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationSample entity) {
        // Must bind the same values at the same positions as the SQLiteStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userIdKey = entity.getUserIdKey();
        if (userIdKey != null) {
            stmt.bindLong(2, userIdKey);
        }

        String acc = entity.getAccuracy();
        if (acc != null) {
            stmt.bindString(3, acc);
        }

        String lat = entity.getLatitude();
        if (lat != null) {
            stmt.bindString(4, lat);
        }

        String lon = entity.getLongitude();
        if (lon != null) {
            stmt.bindString(5, lon);
        }

        String alt = entity.getAltitude();
        if (alt != null) {
            stmt.bindString(6, alt);
        }

        String ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindString(7, ts);
        }

        String spd = entity.getSpeed();
        if (spd != null) {
            stmt.bindString(8, spd);
        }

        String dir = entity.getDirection();
        if (dir != null) {
            stmt.bindString(9, dir);
        }

        String vacc = entity.getVerticalAccuracy();
        if (vacc != null) {
            stmt.bindString(10, vacc);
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
    public LocationSample readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 9; a NULL column gives a null argument.
        LocationSample entity = new LocationSample( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userIdKey
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // acc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lon
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // alt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ts
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // spd
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dir
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // vacc
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LocationSample entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserIdKey(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAccuracy(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAltitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpeed(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirection(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVerticalAccuracy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LocationSample entity, long rowId) {
        // The row id goes into id because that field carries the key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LocationSample entity) {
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
    public boolean hasKey(LocationSample entity) {
        // A null entity throws NullPointerException here, unlike getKey.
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
