package com.elvezo.dsmobilitysensing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version 2 added the record info table, 3 the vertical accuracy of locations, 4 the motion
     * data table (see DatabaseHelper).
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DSUserDao.createTable(db, ifNotExists);
        DSRequestDao.createTable(db, ifNotExists);
        DSDataMapperDao.createTable(db, ifNotExists);
        DSLocationDataDao.createTable(db, ifNotExists);
        DSCellDataDao.createTable(db, ifNotExists);
        DSWifiDataDao.createTable(db, ifNotExists);
        DSWifiNeighborDao.createTable(db, ifNotExists);
        DSAppDataDao.createTable(db, ifNotExists);
        DSRecordInfoDataDao.createTable(db, ifNotExists);
        DSActivityRecognitionDataDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DSUserDao.class);
        registerDaoClass(DSRequestDao.class);
        registerDaoClass(DSDataMapperDao.class);
        registerDaoClass(DSLocationDataDao.class);
        registerDaoClass(DSCellDataDao.class);
        registerDaoClass(DSWifiDataDao.class);
        registerDaoClass(DSWifiNeighborDao.class);
        registerDaoClass(DSAppDataDao.class);
        registerDaoClass(DSRecordInfoDataDao.class);
        registerDaoClass(DSActivityRecognitionDataDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is new. Upgrades are left to subclasses.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

}
