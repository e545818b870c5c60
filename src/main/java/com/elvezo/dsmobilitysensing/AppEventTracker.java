package com.elvezo.dsmobilitysensing;

import android.content.Context;

/**
 * Stores app events (e.g. log-in, or events the app reports through DSManager.reportEvent) as
 * AppData of the active user; they are uploaded with the other records.
 */
class AppEventTracker {

    private static AppEventTracker instance;

    private final Context context;

    private AppEventTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized AppEventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AppEventTracker(context);
        }
        return instance;
    }

    void logEvent(String event) {
        logEvent(event, null);
    }

    /**
     * Runs on the SyncManager handler; without an active user the event is dropped.
     */
    void logEvent(final String event, final String value) {
        final String ts = String.valueOf(System.currentTimeMillis());
        Runnable task = new Runnable() {
            @Override
            public void run() {
                PendingRecord user = SyncManager.getInstance().getActiveUser();
                if (user == null) {
                    return;
                }
                long userId = user.getId();
                AppData data = new AppData(event, value, ts);
                data.setUserIdKey(userId);
                long id = SyncManager.getInstance().getAppDataDao().insert(data);
                SyncManager.getInstance().getDataMapperDao().insert(
                        new DataMapper(id, RecordType.APP_BEHAVIOR, userId));
                EnableReceiver.logDebug("Event: " + event);
                if (SyncManager.getInstance().shouldUpload(context, userId)) {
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
