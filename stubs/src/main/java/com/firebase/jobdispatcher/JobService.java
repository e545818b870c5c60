// Stand-in for com.firebase:firebase-jobdispatcher 0.8.5 JobService (not served here): only the members this project calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A service that runs a job each time it is started: the extras of the start intent become the
 * job's extras. A job that reports no more work (onStartJob returns false) stops its start.
 */
public abstract class JobService extends Service {

    /**
     * @return true while the job still has work running, false when it is done
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * @return true if the job should be run again
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent != null ? intent.getExtras() : null;
        boolean moreWork = onStartJob(new JobParameters() {
            @Override
            public Bundle getExtras() {
                return extras;
            }
        });
        if (!moreWork) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
