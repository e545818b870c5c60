// Stand-in for com.firebase:firebase-jobdispatcher 0.8.5 JobParameters (not served here): only the members this project calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * What a job was started with.
 */
public interface JobParameters {

    /**
     * The extras the job was scheduled with, or null if it had none.
     */
    Bundle getExtras();
}
