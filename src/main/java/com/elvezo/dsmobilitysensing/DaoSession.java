package com.elvezo.dsmobilitysensing;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over the SDK database: one DAO per table, sharing an identity cache per DAO.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig requestDaoConfig;
    private final DaoConfig dataMapperDaoConfig;
    private final DaoConfig locationDataDaoConfig;
    private final DaoConfig cellDataDaoConfig;
    private final DaoConfig wifiDataDaoConfig;
    private final DaoConfig wifiNeighborDaoConfig;
    private final DaoConfig appDataDaoConfig;
    private final DaoConfig recordInfoDaoConfig;
    private final DaoConfig activityRecognitionDataDaoConfig;

    private final DSUserDao userDao;
    private final DSRequestDao requestDao;
    private final DSDataMapperDao dataMapperDao;
    private final DSLocationDataDao locationDataDao;
    private final DSCellDataDao cellDataDao;
    private final DSWifiDataDao wifiDataDao;
    private final DSWifiNeighborDao wifiNeighborDao;
    private final DSAppDataDao appDataDao;
    private final DSRecordInfoDataDao recordInfoDao;
    private final DSActivityRecognitionDataDao activityRecognitionDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        userDaoConfig = daoConfigMap.get(DSUserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        requestDaoConfig = daoConfigMap.get(DSRequestDao.class).clone();
        requestDaoConfig.initIdentityScope(type);

        dataMapperDaoConfig = daoConfigMap.get(DSDataMapperDao.class).clone();
        dataMapperDaoConfig.initIdentityScope(type);

        locationDataDaoConfig = daoConfigMap.get(DSLocationDataDao.class).clone();
        locationDataDaoConfig.initIdentityScope(type);

        cellDataDaoConfig = daoConfigMap.get(DSCellDataDao.class).clone();
        cellDataDaoConfig.initIdentityScope(type);

        wifiDataDaoConfig = daoConfigMap.get(DSWifiDataDao.class).clone();
        wifiDataDaoConfig.initIdentityScope(type);

        wifiNeighborDaoConfig = daoConfigMap.get(DSWifiNeighborDao.class).clone();
        wifiNeighborDaoConfig.initIdentityScope(type);

        appDataDaoConfig = daoConfigMap.get(DSAppDataDao.class).clone();
        appDataDaoConfig.initIdentityScope(type);

        recordInfoDaoConfig = daoConfigMap.get(DSRecordInfoDataDao.class).clone();
        recordInfoDaoConfig.initIdentityScope(type);

        activityRecognitionDataDaoConfig = daoConfigMap.get(DSActivityRecognitionDataDao.class).clone();
        activityRecognitionDataDaoConfig.initIdentityScope(type);

        userDao = new DSUserDao(userDaoConfig, this);
        requestDao = new DSRequestDao(requestDaoConfig, this);
        dataMapperDao = new DSDataMapperDao(dataMapperDaoConfig, this);
        locationDataDao = new DSLocationDataDao(locationDataDaoConfig, this);
        cellDataDao = new DSCellDataDao(cellDataDaoConfig, this);
        wifiDataDao = new DSWifiDataDao(wifiDataDaoConfig, this);
        wifiNeighborDao = new DSWifiNeighborDao(wifiNeighborDaoConfig, this);
        appDataDao = new DSAppDataDao(appDataDaoConfig, this);
        recordInfoDao = new DSRecordInfoDataDao(recordInfoDaoConfig, this);
        activityRecognitionDataDao = new DSActivityRecognitionDataDao(activityRecognitionDataDaoConfig, this);

        registerDao(PendingRecord.class, userDao);
        registerDao(DSRequest.class, requestDao);
        registerDao(DataMapper.class, dataMapperDao);
        registerDao(LocationSample.class, locationDataDao);
        registerDao(CellData.class, cellDataDao);
        registerDao(DSWifiData.class, wifiDataDao);
        registerDao(WifiNeighbor.class, wifiNeighborDao);
        registerDao(AppData.class, appDataDao);
        registerDao(TripRecord.class, recordInfoDao);
        registerDao(MotionData.class, activityRecognitionDataDao);
    }

    /**
     * Empties the identity caches, so entities are read from the database again.
     */
    public void clearDaoCaches() {
        userDaoConfig.clearIdentityScope();
        requestDaoConfig.clearIdentityScope();
        dataMapperDaoConfig.clearIdentityScope();
        locationDataDaoConfig.clearIdentityScope();
        cellDataDaoConfig.clearIdentityScope();
        wifiDataDaoConfig.clearIdentityScope();
        wifiNeighborDaoConfig.clearIdentityScope();
        appDataDaoConfig.clearIdentityScope();
        recordInfoDaoConfig.clearIdentityScope();
        activityRecognitionDataDaoConfig.clearIdentityScope();
    }

    public DSUserDao getUserDao() {
        return userDao;
    }

    public DSRequestDao getRequestDao() {
        return requestDao;
    }

    public DSDataMapperDao getDataMapperDao() {
        return dataMapperDao;
    }

    public DSLocationDataDao getLocationDataDao() {
        return locationDataDao;
    }

    public DSCellDataDao getCellDataDao() {
        return cellDataDao;
    }

    public DSWifiDataDao getWifiDataDao() {
        return wifiDataDao;
    }

    public DSWifiNeighborDao getWifiNeighborDao() {
        return wifiNeighborDao;
    }

    public DSAppDataDao getAppDataDao() {
        return appDataDao;
    }

    public DSRecordInfoDataDao getRecordInfoDao() {
        return recordInfoDao;
    }

    public DSActivityRecognitionDataDao getActivityRecognitionDataDao() {
        return activityRecognitionDataDao;
    }

}
