/*
 * Screen that sets no content view: when started with an intent, it dumps the intent, finishes,
 * then passes the intent to EvdeNorManager email conversion tracking.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class PIORsysLinkReceiverActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PIOLogger.v("PIORLRA oC");

        Intent intent = getIntent();

        if (intent != null) {
            PIOCommonUtils.dumpIntent(intent);
            // finish only schedules closing, so the tracking call below still runs.
            finish();
            EvdeNorManager.getInstance(getApplicationContext()).trackEmailConversion(intent);
        }
    }
}
