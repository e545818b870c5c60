/*
 * Holds trip records until they can be stored, as a process-wide singleton. addTrip builds a
 * TripRecord and either inserts it now through insertRecord or appends it to a JSON list kept in
 * preferences under record_info_key. flushStoredRecords later drains that list into the database.
 * Each database insert pairs the record with a DataMapper row of type RECORD_INFO and the active
 * user's id. That work runs on SyncManager's handler thread, inline when already on it and posted
 * otherwise.
 */
package com.elvezo.dsmobilitysensing;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

class RecordInfoQueue {

    private static RecordInfoQueue instance;
    private Context context;
    /**
     * Gson needs this captured generic type to read and write ArrayList<TripRecord>, because the
     * element type is erased at runtime.
     */
    Type listType = new TypeToken<ArrayList<TripRecord>>() {}.getType();

    private RecordInfoQueue(Context context) {
        this.context = context;
    }

    static synchronized RecordInfoQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RecordInfoQueue(context);
        } else {
            // Each call replaces the stored context, so later work uses the most recent caller's
            // context.
            instance.context = context;
        }

        return instance;
    }

    private void saveRecord(TripRecord tripRecordInfo) {

        String recordInfoString =
                PreferenceUtils.getString(context, context.getString(R.string.preference_file_key), R.string.record_info_key, null);

        ArrayList<TripRecord> tripList;

        // A null read means nothing is stored yet, so a fresh list is started.
        if (recordInfoString == null) {
            tripList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The whole list is read, extended by one and written back. For example, two stored
            // trips become a three-element JSON array.
            tripList = gson.fromJson(recordInfoString, listType);
        }

        tripList.add(tripRecordInfo);

        Gson gson = new Gson();
        String json = gson.toJson(tripList, listType);

        PreferenceUtils.putString(context, context.getString(R.string.preference_file_key), R.string.record_info_key, json);
    }

    void flushStoredRecords() {
        String recordInfoString =
                PreferenceUtils.getString(context, context.getString(R.string.preference_file_key), R.string.record_info_key, null);

        // Nothing is scheduled when AppUtils.isNullOrEmpty reports the stored string as null or
        // empty.
        if (!AppUtils.isNullOrEmpty(recordInfoString)) {
            Gson gson = new Gson();
            final ArrayList<TripRecord> records = gson.fromJson(recordInfoString, listType);

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // The active user's id is read once, when the task runs, and applied to every
                    // stored record.
                    long id = SyncManager.getInstance().getActiveUser().getId();

                    for (TripRecord tripRecord : records) {
                        tripRecord.setSecondId(id);

                        long recordInfoId = SyncManager.getInstance().getRecordInfoDao().insert(tripRecord);

                        // Links the new row id to the user under RECORD_INFO.
                        DataMapper dataMapper = new DataMapper(recordInfoId, RecordType.RECORD_INFO, id);
                        SyncManager.getInstance().getDataMapperDao().insert(dataMapper);
                    }

                    // The key is removed only after the loop completes. If an insert throws
                    // partway, the key stays and the next flush reads the full list again,
                    // including records already inserted.
                    PreferenceUtils.remove(context, context.getString(R.string.preference_file_key),
                            R.string.record_info_key);
                }
            };

            // Runs directly on the handler thread; from any other thread the same work is queued
            // to that handler.
            if (SyncManager.getInstance().isOnHandlerThread()) {
                task.run();
            } else {
                SyncManager.getInstance().getHandler().post(task);
            }
        }
    }

    void addTrip(long startTime, long endTime, DSLocationType startType,
                 DSLocationType endType, DSTripType activity, String bus,
                 String origin, String destination) {
        TripRecord tripRecordInfo = new TripRecord(startTime, endTime, startType,
                endType, activity, bus, origin, destination);

        // Insert right away when possible, otherwise keep it in preferences until flushed
        if (AppUtils.isInitialized(context)) {
            insertRecord(tripRecordInfo);
        } else {
            saveRecord(tripRecordInfo);
        }
    }


    void insertRecord(final TripRecord tripRecordInfo) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                long id = SyncManager.getInstance().getActiveUser().getId();

                tripRecordInfo.setSecondId(id);

                long recordInfoId =
                        SyncManager.getInstance().getRecordInfoDao().insert(tripRecordInfo);

                DataMapper dataMapper = new DataMapper(recordInfoId, RecordType.RECORD_INFO, id);
                SyncManager.getInstance().getDataMapperDao().insert(dataMapper);

                // Only this path checks for an upload after inserting; flushStoredRecords does
                // not.
                if (SyncManager.getInstance().shouldUpload(context, tripRecordInfo.getSecondId())) {
                    SyncManager.getInstance().uploadProfileOrData(context);
                }
            }
        };

        if (SyncManager.getInstance().isOnHandlerThread()) {
            task.run();
        } else {
            SyncManager.getInstance().getHandler().post(task);
        }
    }
}
