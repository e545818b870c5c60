package com.elvezo.dsmobilitysensing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles syncing of collected data with the server.
 */
class SyncManager {

    /**
     * Call init before any other method; every DAO getter, the handler and isOnHandlerThread
     * dereference fields that stay null until then.
     */
    private static SyncManager instance = null;
    private boolean initialized = false;

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    private DaoMaster daoMaster;
    private Context appContext;
    private DaoSession daoSession;
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Returns the singleton instance.
     */
    static synchronized SyncManager getInstance() {
         // The class lock makes concurrent first calls share one instance.
         if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /**
     * Initialize generated DAO.
     */
    void init(Context context) {
        // Later calls are no-ops, so the database name and context from the first call stay in
        // effect.
        if (!initialized) {
            dbHelper = new DatabaseHelper(context, "DSMobilitySensingDB");
            // Opening writable runs DatabaseHelper.onUpgrade here when the stored schema version
            // is older.
            database = dbHelper.getWritableDatabase();
            daoMaster = new DaoMaster(database);

            // Create a separate handler thread to manage the data.
            handlerThread = new HandlerThread("HandlerThread");
            // The thread must be started first; getLooper returns null for a thread that is not
            // alive, and otherwise blocks until its looper is ready.
            handlerThread.start();

            Looper looper = handlerThread.getLooper();
            handler = new Handler(looper);

            // deleteProfileRequests and deleteRequestsByCreationTime replace this session, so DAOs
            // fetched earlier belong to the old one.
            daoSession = daoMaster.newSession();
            // The application context is kept because this singleton lives as long as the process.
            appContext = context.getApplicationContext();
            initialized = true;
        }
    }

    /**
     * Given the user id, get the matching user.
     */
    PendingRecord getUserById(long id) {
        return findUser(DSUserDao.Properties.idProperty.eq(id));
    }

    /**
     * Given the user id string, get the matching user.
     */
    PendingRecord getUserByToken(String token) {
        // The token is matched against the userIdProperty column.
        return findUser(
                DSUserDao.Properties.userIdProperty.eq(token));
    }

    /**
     * Stores a request so it can be sent later.
     */
    void insertRequest(long creationTime, int type, String body, String deviceId, String contentType) {
        // A null body is dropped and nothing is stored.
        if (body != null) {
            DSRequest request = new DSRequest(
                    creationTime, type, body, deviceId, contentType);
            getInstance().getRequestDao().insert(request);
        }
    }

    /**
     * Prepare the stored data of a user and queue it as an upload request.
     *
     * Runs on the handler thread.
     */
    void uploadUserData(final long userId, final boolean forceUpload) {
        // Wrap upload operation in a runnable to run on the handler thread
        Runnable runnable = new Runnable() {
            // The active flag is read and set only on the handler thread, so queued uploads run
            // one after another and cannot both pass the check.
            @Override
            public void run() {
                // Do not allow simultaneous upload(s) to avoid duplicate upload(s)
                if (!UploadState.getInstance().isActive()) {
                    // Set the upload state to active
                    UploadState.getInstance().setActive(true);

                    // A helper instance that will be needed to carry out the upload operation
                    SyncManager syncManager = SyncManager.this;

                    // Check if the stored data reached the max file size
                    boolean deleteExcessFile = syncManager.isFileSizeExceeded(
                            syncManager.appContext, userId);

                    // Read even when forced, but only consulted for unforced uploads.
                    String authToken = AppUtils.getAuthToken(syncManager.appContext);

                    // Mark the time when data is uploaded
                    long timestamp = System.currentTimeMillis();

                    List<CellData> cellData = new ArrayList<>();
                    List<LocationSample> locationData = new ArrayList<>();
                    List<DSWifiData> userWifiData = new ArrayList<>();
                    List<TripRecord> recordInfoData = new ArrayList<>();
                    List<AppData> phoneBehaviorData = new ArrayList<>();
                    // Holds the mapper rows of one batch; their own ids are deleted later,
                    // separately from the record ids below.
                    List<DataMapper> toDeleteRecords = new ArrayList<>();
                    List<MotionData> motionData = new ArrayList<>();

                    // IDs of the records to delete later
                    List<Long> locationDataIds = new ArrayList<>();
                    List<Long> cellDataIds = new ArrayList<>();
                    List<Long> wifiDataIds = new ArrayList<>();
                    List<Long> recordInfoDataIds = new ArrayList<>();
                    List<Long> phoneBehaviorDataIds = new ArrayList<>();
                    List<Long> motionDataIds = new ArrayList<>();

                    // Stays null unless data was found; null means no request is stored and no
                    // rows are deleted.
                    String postData = null;

                    // A forced upload skips the token and frequency checks
                    boolean shouldUpload = forceUpload
                            || (AppUtils.isValidToken(authToken)
                            && syncManager.isUploadDue(syncManager.appContext, userId));

                    // Two modes: at or above max_file_size mapper rows, one batch of at most
                    // max_file_size records is picked through the mapper table; otherwise every
                    // row of the user is read from each table.
                    if (shouldUpload) {
                        WhereCondition userCondition =
                                DSDataMapperDao.Properties.userIdKey.eq(userId);

                        if (deleteExcessFile) {
                            int maxFile = syncManager.appContext.getResources().getInteger(
                                    R.integer.max_file_size);

                            // No order is set, so the batch is whichever mapper rows SQLite
                            // returns first; each pass deletes its batch, so repeated passes drain
                            // the table.
                            QueryBuilder<DataMapper> maxFileQuery =
                                    getInstance().getDataMapperDao().queryBuilder()
                                            .where(userCondition)
                                            .limit(maxFile);

                            toDeleteRecords = maxFileQuery.list();

                            // Each mapper row points at one record in a per-type table; ids are
                            // grouped so each table is queried once. Rows of any other type are
                            // not sent, yet their mapper row is still deleted with the batch.
                            for (DataMapper record : toDeleteRecords) {
                                long id = record.getRecordId();

                                switch (record.getBehaviorType()) {
                                    case LOCATION:
                                        locationDataIds.add(id);
                                        break;
                                    case CELL:
                                        cellDataIds.add(id);
                                        break;
                                    case WIFI:
                                        wifiDataIds.add(id);
                                        break;
                                    case APP_BEHAVIOR:
                                        phoneBehaviorDataIds.add(id);
                                        break;
                                    case RECORD_INFO:
                                        recordInfoDataIds.add(id);
                                        break;
                                    case MOTION_DATA:
                                        motionDataIds.add(id);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            QueryBuilder<LocationSample> lQuery =
                                    getInstance().getLocationDataDao()
                                            .queryBuilder()
                                            .where(DSLocationDataDao.Properties.id.in(locationDataIds));
                            locationData = lQuery.list();

                            QueryBuilder<CellData> cQuery =
                                    getInstance().getCellDataDao().queryBuilder()
                                            .where(DSCellDataDao.Properties.id.in(cellDataIds));
                            cellData = cQuery.list();

                            QueryBuilder<DSWifiData> wQuery =
                                    getInstance().getWifiDataDao().queryBuilder()
                                            .where(DSWifiDataDao.Properties.Id.in(wifiDataIds));
                            userWifiData = wQuery.list();

                            QueryBuilder<TripRecord> rQuery =
                                    getInstance().getRecordInfoDao().queryBuilder()
                                            .where(DSRecordInfoDataDao.Properties.idProperty.in(recordInfoDataIds));
                            recordInfoData = rQuery.list();

                            QueryBuilder<AppData> pbQuery =
                                    getInstance().getAppDataDao().queryBuilder()
                                            .where(
                                                    DSAppDataDao.Properties.id.in(phoneBehaviorDataIds));
                            phoneBehaviorData = pbQuery.list();

                            QueryBuilder<MotionData> motionQuery = getInstance().
                                    getActivityDao().queryBuilder().where(DSActivityRecognitionDataDao.Properties.id.in(motionDataIds));
                            motionData = motionQuery.list();

                        } else {
                            // WifiNeighbor and mapper rows are not loaded here, but
                            // deleteDataForUser removes them along with the rest.
                            QueryBuilder<LocationSample> lQuery =
                                    getInstance().getLocationDataDao().queryBuilder()
                                            .where(DSLocationDataDao.Properties.userIdKey.eq(userId));
                            locationData = lQuery.list();

                            QueryBuilder<CellData> cQuery =
                                    getInstance().getCellDataDao().queryBuilder()
                                            .where(DSCellDataDao.Properties.userIdKey.eq(userId));
                            cellData = cQuery.list();

                            QueryBuilder<MotionData> motionQuery = getInstance().
                                    getActivityDao().queryBuilder().where(DSActivityRecognitionDataDao.Properties.userIdKey.eq(userId));
                            motionData = motionQuery.list();

                            QueryBuilder<DSWifiData> wQuery =
                                    getInstance().getWifiDataDao().queryBuilder()
                                            .where(DSWifiDataDao.Properties.UserIdKey.eq(userId));
                            userWifiData = wQuery.list();

                            QueryBuilder<TripRecord> rQuery =
                                    getInstance().getRecordInfoDao().queryBuilder()
                                            .where(DSRecordInfoDataDao.Properties.userIdKeyProperty.eq(userId));
                            recordInfoData = rQuery.list();

                            QueryBuilder<AppData> pbQuery =
                                    getInstance().getAppDataDao().queryBuilder()
                                            .where(DSAppDataDao.Properties.userIdKey.eq(userId));
                            phoneBehaviorData = pbQuery.list();
                        }

                        if (userWifiData != null || !userWifiData.isEmpty()) {
                            syncManager.clearSensitiveWifiData(userWifiData);
                        }

                        // If all six lists are empty no payload is built, so nothing is stored or
                        // deleted in this pass.
                        boolean hasContent = (locationData != null && !locationData.isEmpty()) ||
                                (cellData != null && !cellData.isEmpty()) ||
                                (userWifiData != null && !userWifiData.isEmpty()) ||
                                (recordInfoData != null && !recordInfoData.isEmpty()) ||
                                (phoneBehaviorData != null && !phoneBehaviorData.isEmpty()) ||
                                (motionData != null && !motionData.isEmpty());

                        if (hasContent) {
                            UploadPayload payload =
                                    new UploadPayload(syncManager.appContext, userId);

                            payload.setCellData(cellData);
                            payload.setLocationData(locationData);
                            payload.setWifiData(userWifiData);
                            payload.setAppData(phoneBehaviorData);
                            payload.setRecordInfo(recordInfoData);
                            payload.setMotionData(motionData);

                            // Only taken when a payload is actually built.
                            int seqNumber = AppUtils.nextSequenceNumber(syncManager.appContext);
                            payload.setSequenceNumber(seqNumber);

                            postData = payload.toJson();
                        }
                    }
                    // Store the upload request so it can be sent later
                    if (postData != null) {
                        // The request is stored before the source rows are deleted, so a failure
                        // between the two leaves data duplicated rather than lost.
                        syncManager.insertRequest(
                                timestamp,
                                DataCategory.DATA.ordinal(),
                                postData,
                                AppUtils.getDeviceId(syncManager.appContext),
                                syncManager.appContext.getString(R.string.content_type));

                        // Delete the records that are now stored in the request
                        if (deleteExcessFile) {
                            // The WIFI delete also removes the neighbor rows that reference the
                            // deleted wifi ids.
                            syncManager.deleteDataByType(locationDataIds, RecordType.LOCATION);
                            syncManager.deleteDataByType(cellDataIds, RecordType.CELL);
                            syncManager.deleteDataByType(wifiDataIds, RecordType.WIFI);
                            syncManager.deleteDataByType(phoneBehaviorDataIds, RecordType.APP_BEHAVIOR);
                            syncManager.deleteDataByType(recordInfoDataIds, RecordType.RECORD_INFO);
                            syncManager.deleteDataByType(motionDataIds, RecordType.MOTION_DATA);

                            // Mapper rows are deleted by their own ids, not by the record ids they
                            // point to.
                            List<Long> deleteDataMapperId = new ArrayList<>();
                            for (DataMapper record : toDeleteRecords) {
                                deleteDataMapperId.add(record.getId());
                            }
                            syncManager.deleteDataByType(deleteDataMapperId, RecordType.DATA_MAPPER);

                            // Allow upload to be carried out in more than 1 pass
                            UploadState.getInstance().setActive(false);
                            // The flag is cleared first because this call runs inline on the
                            // handler thread and must pass the check. Each pass re-checks the
                            // count; e.g. 2500 mapper rows with max 1000 give batches of 1000 and
                            // 1000, then 500 rows fall back to the full mode.
                            syncManager.uploadUserData(userId, forceUpload);
                            // Returning skips the final reset, which was already done before
                            // recursing.
                            return;
                        } else {
                            // Full mode removes every stored row of the user, including wifi
                            // neighbors and mapper rows.
                            syncManager.deleteDataForUser(userId);
                        }
                    }
                    // Allow uploads to be carried out again as this task is completed
                    UploadState.getInstance().setActive(false);
                }
            }
        };
        // Inline on the handler thread keeps nested and recursive calls synchronous; from any
        // other thread the work is posted so all database access is serialized on one thread.
        if (isOnHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Delete all sample data given a user ID.
     */
    private void deleteDataForUser(long userId) {
        // Deleting without detaching leaves cached entities in the session, which is why the
        // caches are cleared at the end.
        QueryBuilder<LocationSample> builderLocSample
                = daoSession.queryBuilder(LocationSample.class)
                .where(DSLocationDataDao.Properties.userIdKey.eq(userId));
            builderLocSample.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<CellData> builderCellSample
                = daoSession.queryBuilder(CellData.class)
                .where(DSCellDataDao.Properties.userIdKey.eq(userId));
            builderCellSample.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<DSWifiData> builderWifiSample
                = daoSession.queryBuilder(DSWifiData.class)
                .where(DSWifiDataDao.Properties.UserIdKey.eq(userId));
            builderWifiSample.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<WifiNeighbor> builderNeighborSample
                = daoSession.queryBuilder(WifiNeighbor.class)
                .where(DSWifiNeighborDao.Properties.UserIdKey.eq(userId));
            builderNeighborSample.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<DataMapper> builderDataMapperSample
                = daoSession.queryBuilder(DataMapper.class)
                .where(DSDataMapperDao.Properties.userIdKey.eq(userId));
            builderDataMapperSample.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<AppData> builderAppData
                = daoSession.queryBuilder(AppData.class)
                .where(DSAppDataDao.Properties.userIdKey.eq(userId));
            builderAppData.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<TripRecord> recordInfoDataBuilder
                = daoSession.queryBuilder(TripRecord.class)
                .where(DSRecordInfoDataDao.Properties.userIdKeyProperty.eq(userId));
           recordInfoDataBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<MotionData> activityRecognitionDataBuilder
                = daoSession.queryBuilder(MotionData.class)
                .where(DSActivityRecognitionDataDao.Properties.userIdKey.eq(userId));
            activityRecognitionDataBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        daoSession.clearDaoCaches();
    }

    /**
     * Delete the stored requests matching the given creation time.
     */
    void deleteRequestsByCreationTime(long creationTime) {
        daoSession = daoMaster.newSession();

        QueryBuilder<DSRequest> builderRequest
                = daoSession.queryBuilder(DSRequest.class)
            .where(DSRequestDao.Properties.creationTimeProperty.eq(creationTime));

            builderRequest.buildDelete().executeDeleteWithoutDetachingEntities();
            daoSession.clearDaoCaches();
    }

    /**
     * Delete all profile requests.
     */
    void deleteProfileRequests(Context context) {

        // Replaces the shared session and with it the identity cache; all later DAO getters use
        // the new session.
        daoSession = daoMaster.newSession();

        QueryBuilder<DSRequest> builderRequest
                = daoSession.queryBuilder(DSRequest.class)
            .where(DSRequestDao.Properties.typeProperty.eq(DataCategory.PROFILE.ordinal()));

        builderRequest.buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clearDaoCaches();
    }

    /**
     * Check if it's time to upload data to the server.
     */
    boolean isUploadDue(Context context, long userId) {
        // The raw int stored under upload_frequency is compared with the mapper row count; an
        // equal count counts as due.
        int targetDataMapperCount;
        long numberOfDataMapper = countDataMappers(userId);
        targetDataMapperCount = PreferenceUtils.getIntFromResourceDefault(context,
                context.getString(R.string.preference_file_key),
                R.string.upload_frequency,
                R.integer.default_freq_upload_interval);

        return numberOfDataMapper >= targetDataMapperCount;
    }

    /**
     * Check if the data of the user should be uploaded.
     *
     * @param context Activity context.
     *
     * @return Whether data should be uploaded.
     */
    @SuppressWarnings("WeakerAccess")
    boolean shouldUpload(Context context, long userId) {
        // Returns false if the SDK isn't ready.
        boolean hasProjectID = AppUtils.isReady(context);

        if (hasProjectID) {
            String token = AppUtils.getAuthToken(context);
            boolean validToken = AppUtils.isValidToken(token);

            if (validToken) {
                int freq = PreferenceUtils.getIntFromResourceDefault(
                        context,
                        context.getString(R.string.preference_file_key),
                        R.string.upload_frequency,
                        R.integer.default_freq_upload_interval);

                DSUploadFrequency frequency = DSUploadFrequency.fromInt(freq);

                // For FIVE_MINUTES, due means at least minLocCount location rows or a full mapper
                // table; the mapper-count threshold is not used.
                if (frequency != null && frequency == DSUploadFrequency.FIVE_MINUTES) {
                    boolean freqDelayMet = false;
                    // E.g. 9 location rows below max_file_size give false; 10 give true.
                    int minLocCount = 10;
                    long locationCount = SyncManager.getInstance().getLocationDataDao()
                            .queryBuilder().where(DSLocationDataDao.Properties.userIdKey.eq(userId))
                            .count();

                    // Stop upload if current log data is less than the min count
                    if (locationCount >= minLocCount) {
                        freqDelayMet = true;
                    } else if (isFileSizeExceeded(context, userId)) {
                        // Upload even if the frequency delay isn't met but max file is exceeded
                        freqDelayMet = true;
                    }
                    return freqDelayMet;
                }
                // Any other frequency, including a value fromInt does not map, uses the
                // mapper-count rule.
                return isUploadDue(context, userId);
            }
        }
        // Reached when the SDK is not ready or the token is invalid.
        return false;
    }

    /**
     * Check if any requests of the given category exist in the database.
     */
    boolean hasPendingRequest(DataCategory category) {
        QueryBuilder<DSRequest> builder = getInstance()
                .getRequestDao().queryBuilder()
                .where(DSRequestDao.Properties.typeProperty.eq(category.ordinal()));
        // True if at least one request of the category is stored.
        return !builder.list().isEmpty();
    }

    /**
     * Get the oldest profile request.
     *
     * @param context The current application context.
     * @return {@code null} if there are no requests.
     */
    ProfileRequest nextProfileRequest(Context context) {
        // limit(1) keeps unique() from failing on several matches; it returns null when none
        // match. No order is set, so the row is the first one SQLite returns.
        QueryBuilder<DSRequest> builder = getInstance().getRequestDao().queryBuilder()
                .where(DSRequestDao.Properties.typeProperty.eq(DataCategory.PROFILE.ordinal()))
                .limit(1);
        DSRequest profileRequest = builder.unique();
        if (profileRequest != null) {
            ProfileRequest request = new ProfileRequest(
                    context, profileRequest.getBody(),
                    ApiRequest.buildHeaders(profileRequest.getContentType(),
                            profileRequest.contentType, context),
                    profileRequest.getSeqNo());
            return request;
        }
        return null;
    }

    /**
     * Get the oldest data request.
     *
     * @param context The current application context.
     * @return {@code null} if there are no requests.
     */
    DataUploadRequest nextDataRequest(Context context) {
        // Same single-row rule as nextProfileRequest, for data requests.
        QueryBuilder<DSRequest> builder = getInstance().getRequestDao().queryBuilder()
                .where(DSRequestDao.Properties.typeProperty.eq(DataCategory.DATA.ordinal()))
                .limit(1);
        DSRequest dataRequest = builder.unique();

        if (dataRequest != null) {
            return new DataUploadRequest(
                    dataRequest.getBody(),
                    ApiRequest.buildHeaders(dataRequest.getContentType(),
                            dataRequest.contentType, context),
                    dataRequest.getSeqNo(),
                    context);
        }
        return null;
    }

    /**
     * Check if the number of stored data mappers reached the max file size.
     */
    boolean isFileSizeExceeded(Context context, long userId) {
        boolean deleteExcessFile = false;
        long dataMapperCount = countDataMappers(userId);

        int maxFile = context.getResources().getInteger(R.integer.max_file_size);

        // Equal counts as exceeded: with max_file_size 1000, exactly 1000 mapper rows give true.
        if (dataMapperCount >= maxFile) {
            deleteExcessFile = true;
        }
        return deleteExcessFile;
    }

    /**
     * Finds the first user matching the condition.
     */
    PendingRecord findUser(WhereCondition condition) {
        DSUserDao userTable = getUserDao();

        QueryBuilder<PendingRecord> queryBuilder = getUserDao().queryBuilder().where(condition);
        List<PendingRecord> users = queryBuilder.list();

        // The first match is reloaded by id through the DAO; null when nothing matches.
        return users != null && !users.isEmpty() ? userTable.load(users.get(0).getId()) : null;
    }

    /**
     * Get number of stored data mapper records of the user.
     */
    long countDataMappers(long userId) {
        QueryBuilder<DataMapper> filesBuilder = getInstance().getDataMapperDao().queryBuilder()
                .where(DSDataMapperDao.Properties.userIdKey.eq(userId));
        long dataMapperCount = filesBuilder.count();
        return dataMapperCount;
    }

    /**
     * Removes "sensitive" wifi data from the payload.
     */
    private void clearSensitiveWifiData(List<DSWifiData> userWifi) {
        // Changes only the loaded entities; nothing is written back to the table.
        for (DSWifiData wifi : userWifi) {
            wifi.prepareForUpload();
            if (AppUtils.isSensitive(wifi.mac)) {
                wifi.mac = null;
            }
        }
    }

    /**
     * Delete data from each corresponding table by ID and record type.
     */
    private void deleteDataByType(List<Long> ids, RecordType recordType) {
        // Raw type so one variable can hold builders for different entity classes.
        QueryBuilder toDeleteData;
        switch (recordType) {
            case LOCATION:
                toDeleteData = daoSession.queryBuilder(LocationSample.class)
                        .where(DSLocationDataDao.Properties.id.in(ids));
                break;
            case CELL:
                toDeleteData = daoSession.queryBuilder(CellData.class)
                        .where(DSCellDataDao.Properties.id.in(ids));
                break;
            case WIFI:
                // WIFI touches two tables: wifi rows by id, then neighbor rows whose WIFI_ID
                // points at them, and returns early.
                QueryBuilder deleteWifiTable = daoSession.queryBuilder(DSWifiData.class)
                        .where(DSWifiDataDao.Properties.Id.in(ids));
                deleteWifiTable.buildDelete().executeDeleteWithoutDetachingEntities();
                QueryBuilder deleteNeighborTable = daoSession.queryBuilder(WifiNeighbor.class)
                        .where(DSWifiNeighborDao.Properties.WifiId.in(ids));
                deleteNeighborTable.buildDelete().executeDeleteWithoutDetachingEntities();
                return;
            case DATA_MAPPER:
                toDeleteData = daoSession.queryBuilder(DataMapper.class)
                        .where(DSDataMapperDao.Properties.id.in(ids));
                break;
            case APP_BEHAVIOR:
                toDeleteData = daoSession.queryBuilder(AppData.class)
                        .where(DSAppDataDao.Properties.id.in(ids));
                break;
            case RECORD_INFO:
                toDeleteData = daoSession.queryBuilder(TripRecord.class)
                        .where(DSRecordInfoDataDao.Properties.idProperty.in(ids));
                break;
            case MOTION_DATA:
                toDeleteData = daoSession.queryBuilder(MotionData.class)
                        .where(DSActivityRecognitionDataDao.Properties.id.in(ids));
                break;
            // Types without a table here delete nothing.
            default:
                return;
        }
        toDeleteData.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Handle retrieving user data and triggering upload.
     */
    private void uploadIfReady(Context context) {
        // Only upload data if user is registered/valid
        if (AppUtils.isReady(context)) {
            if (NetworkMonitor.canUploadNow(context)) {
                // An active user must exist whenever the SDK is ready.
                final long userId = getActiveUser().getId();

                // uploadIfReady runs on the handler thread, so this packs the data inline and the
                // new request is already stored when hasPendingRequest is checked.
                uploadUser(userId);

                if (getInstance().hasPendingRequest(DataCategory.DATA)) {
                    uploadPendingRequests(context);
                }
            } else {
                Context appContext = context.getApplicationContext();
                // Without a usable network, monitoring is started and onConnectivityChanged
                // retries once one is available.
                NetworkMonitor.startConnectivityMonitoring(appContext);
            }
        }
    }

    /**
     * Send the oldest profile request if upload is possible; otherwise monitor connectivity.
     */
    private void uploadProfileIfReady(Context context) {

        if (AppUtils.isReady(context)) {
            if (NetworkMonitor.canUploadNow(context)) {
                uploadProfileRequest(context);
            } else {
                Context appContext = context.getApplicationContext();
                NetworkMonitor.startConnectivityMonitoring(appContext);
            }
        }
    }

    /**
     * Send the oldest data request; expired requests are deleted first.
     */
    private void uploadPendingRequests(Context context) {
        DataUploadRequest request = getInstance().nextDataRequest(context);
        if (request != null) {
            // Expired requests are deleted and the next one is tried recursively; at most one
            // unexpired request is sent per call.
            if (request.isExpired()) {
                final long expiredCreationTime = request.timestamp;
                deleteRequestsByCreationTime(expiredCreationTime);
                uploadPendingRequests(context);
            } else {
                request.send();
            }
        }
    }

    /**
     * Send the oldest profile request, if any.
     */
    private boolean uploadProfileRequest(Context context) {
        ProfileRequest request = getInstance().nextProfileRequest(context);
        if (request != null) {
            request.send();
            return true;
        }
        return false;
    }

    /**
     * Upload profile or data request IF upload is considered ready.
     */
    void uploadProfileOrData(final Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // While any profile request is stored, data is not uploaded in this call; profile
                // requests go first.
                if (!UploadState.getInstance().isUploading()) {
                    if (SyncManager.getInstance().hasPendingRequest(DataCategory.PROFILE)) {
                        uploadProfileIfReady(context);
                    } else {
                        uploadIfReady(context);
                    }
                }
            }
        };
        if (isOnHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Prepare the data of the user for upload without forcing it.
     */
    void uploadUser(long userId) {
        uploadUserData(userId, false);
    }

    /**
     * Replace any stored profile request with the given profile.
     */
    void sendProfile(final String profileJson, final Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The old profile request is deleted first, so at most one is stored; a blank
                // profile leaves none.
                deleteProfileRequests(context);

                if (!AppUtils.isBlank(profileJson)) {
                    insertRequest(
                            System.currentTimeMillis(),
                            DataCategory.PROFILE.ordinal(),
                            profileJson,
                            AppUtils.getDeviceId(context),
                            context.getString(R.string.content_type));
                }
            }
        };
        if (isOnHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Creates the user if needed and makes it the active one.
     */
    public void createUser(final String userId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                QueryBuilder<PendingRecord> queryBuilder =
                        getUserDao().queryBuilder().where(DSUserDao.Properties.userIdProperty.eq(userId));
                List<PendingRecord> users = queryBuilder.list();

                // A new user is looked up again after insert to get its generated id; an existing
                // inactive user is activated and an active one is left as is.
                if (users == null || users.isEmpty()) {
                    getUserDao().insert(new PendingRecord(userId, "", false));
                    long id = getUserByToken(userId).getId();
                    setActiveUserById(id);
                } else if (!users.get(0).isCurrent()) {
                    setActiveUser(users.get(0));
                }
            }
        };
        if (isOnHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Switch to the given user, uploading or deleting the data of the previous one.
     */
    public void login(final Context context, final String userId) {
        // If the current user remains the same, don't do anything
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String deviceId =
                        DeviceParams.getInstance(context).getDeviceId();
                String previousUserID = DeviceParams.getInstance(context).getUserId();

                // Runs only when there was no previous user or it differs; the same user again
                // does nothing.
                if (previousUserID == null || previousUserID != null && !previousUserID.equals(userId)) {
                    try {
                        // Device id can be null
                        if (!AppUtils.isBlank(deviceId)) {
                            long id = getUserByToken(previousUserID).getId();
                            // Force an immediate upload
                            getInstance().uploadUserData(id, true);
                        } else {
                            // Without a device id the previous user's data is deleted rather than
                            // uploaded.
                            if (previousUserID != null) {
                                // Delete all stored data of the previous user
                                PendingRecord needToDelete = getUserByToken(previousUserID);
                                long userId = needToDelete.getId();
                                getInstance().deleteDataForUser(userId);
                            }
                        }

                        // The new user is recorded only after the previous user's data has been
                        // handled.
                        DeviceParams.getInstance(context).setUserId(userId);
                        String savedToken = getInstance().getUserTokenById(userId);
                        DeviceParams.getInstance(context).setDeviceId(savedToken);

                        // The login event carries the user id only when logged in and
                        // updateIfChanged reports true.
                        if (AppUtils.isLoggedIn(context)) {
                            boolean auditLogSent = DeviceParams.getInstance(context).updateIfChanged(context);

                            if (auditLogSent) {
                                AppEventTracker.getInstance(context).logEvent(EventType.LOGIN.getValue(), userId);
                                getInstance().uploadProfileOrData(context);
                            }
                        } else {
                            AppEventTracker.getInstance(context).logEvent(EventType.LOGIN.getValue());
                        }
                    } catch (Exception e) {
                        // Any exception aborts the remaining steps; only the stack trace is
                        // printed.
                        e.printStackTrace();
                    }
                }
            }
        };
        if (isOnHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Returns the saved user token associated with the user id.
     */
    String getUserTokenById(String userId) {
        PendingRecord savedRecord = getUserByToken(userId);
        // null when no user matches.
        String savedToken = savedRecord != null ? savedRecord.userToken : null;
        return savedToken;
    }

    /**
     * Save the user and device ids found in the response headers.
     */
    void saveUserFromHeaders(final Context context, final JSONObject headers) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String deviceId = "";
                String userToken = "";
                PendingRecord currentUser = getInstance().getActiveUser();
                // On a JSON failure the values read so far remain; a missing deviceid leaves it
                // blank and nothing is saved.
                try {
                    JSONObject headersObj = headers.getJSONObject(
                            context.getString(R.string.headers));
                    userToken = headersObj.getString(
                            context.getString(R.string.userid));
                    deviceId = headersObj.getString(
                            context.getString(R.string.deviceid));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!AppUtils.isBlank(deviceId)) {
                    if (!deviceId.equals(currentUser.getUserToken())) {
                        AppUtils.storeDeviceId(context, deviceId);
                    }
                    if (userToken != null) {
                        getInstance().setUserToken(userToken, deviceId);

                        if (userToken.equals(currentUser.getUserId())) {
                            DeviceParams.getInstance(context).setDeviceId(deviceId);
                        }
                    }
                }
            }
        };
        if (isOnHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Save device id to a user associated with a userid.
     */
    void setUserToken(String userid, String deviceId) {
        DSUserDao dao = getUserDao();

        // The user row must exist; the device id is stored in its userToken field.
        PendingRecord user = dao.load(getUserByToken(userid).getId());
        user.userToken = deviceId;
        dao.update(user);
    }

    /**
     * Called whenever the currently recording user changes.
     */
    private void applyActiveUser(PendingRecord needToSave, long id) {
        // The current user is deactivated first, so at most one row is active as long as all
        // changes go through here.
        PendingRecord currentUser = getActiveUser();

        // Turn the current record off if found
        if (currentUser != null) {
            currentUser.setCurrent(false);
            getUserDao().update(currentUser);
        }

        // id is used only when no record is given; setActiveUser passes -1, which is never read.
        PendingRecord saved = needToSave;

        if (needToSave == null) {
            QueryBuilder<PendingRecord> queryBuilder =
                    getUserDao().queryBuilder().where(DSUserDao.Properties.idProperty.eq(id));
            saved = queryBuilder.unique();
        }
        saved.setCurrent(true);
        getUserDao().update(saved);
    }

    /**
     * Activate a user id. this will also make the specified user id the current
     * recording record and deactivate all other users.
     */
    void setActiveUser(PendingRecord record) {
        applyActiveUser(record, -1);
    }

    /**
     * Activate a user. this will also make the specified user id the current
     * recording record and deactivate all other users.
     */
    void setActiveUserById(long id) {
        applyActiveUser(null, id);
    }

    /**
     * Get the active user (enabled). Returns null if there isn't one.
     */
    PendingRecord getActiveUser() {
        // The active flag is stored as 1.
        return findUser(DSUserDao.Properties.isCurrentProperty.eq(1));
    }

    /**
     * Get the User table DAO. Should only be used after parent as been initialized.
     */
    DSUserDao getUserDao() {
        return daoSession.getUserDao();
    }

    /**
     * Get the Request table DAO. Should only be used after parent as been initialized.
     */
    DSRequestDao getRequestDao() {
        return daoSession.getRequestDao();
    }

    /**
     * Get the DataMapper table DAO. Should only be used after parent as been initialized.
     */
    DSDataMapperDao getDataMapperDao() {
        return daoSession.getDataMapperDao();
    }

    /**
     * Get the CellData table DAO. Should only be used after parent as been initialized.
     */
    DSCellDataDao getCellDataDao() {
        return daoSession.getCellDataDao();
    }

    /**
     * Get the LocationData table DAO. Should only be used after parent as been initialized.
     */
    DSLocationDataDao getLocationDataDao() {
        return daoSession.getLocationDataDao();
    }

    /**
     * Get the MotionData (from activity recognition) table DAO. Should only be used
     * after parent as been initialized.
     */
    DSActivityRecognitionDataDao getActivityDao() {
        return daoSession.getActivityRecognitionDataDao();
    }

    /**
     * Get the WifiData table DAO. Should only be used after parent as been initialized.
     */
    DSWifiDataDao getWifiDataDao() {
        return daoSession.getWifiDataDao();
    }

    /**
     * Get the WifiNeighbors table DAO. Should only be used after parent as been initialized.
     */
    DSWifiNeighborDao getWifiNeighborDao() {
        return daoSession.getWifiNeighborDao();
    }

    /**
     * Get the AppData table DAO. Should only be used after parent as been initialized.
     */
    DSAppDataDao getAppDataDao() {
        return daoSession.getAppDataDao();
    }

    /**
     * Get the RecordInfoData table DAO. Should only be used after parent as been initialized.
     */
    DSRecordInfoDataDao getRecordInfoDao() {
        return daoSession.getRecordInfoDao();
    }

    Handler getHandler() {
        return handler;
    }

    boolean isOnHandlerThread() {
        // Valid only after init; handler is null before.
        return Looper.myLooper() == handler.getLooper();
    }

    /**
     * Invoked when a connectivity change is detected.
     */
    void onConnectivityChanged() {
        // Monitoring stops only once upload is possible; otherwise it keeps listening.
        if (NetworkMonitor.canUploadNow(appContext)) {
            NetworkMonitor.stopConnectivityMonitoring(appContext);
            uploadProfileOrData(appContext);
        }
    }
}
