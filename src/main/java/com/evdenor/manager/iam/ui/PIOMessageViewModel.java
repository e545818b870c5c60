/*
 * Holds one Intent for a screen; a ViewModel outlives configuration-change recreations of its
 * owner.
 */
package com.evdenor.manager.iam.ui;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;

public class PIOMessageViewModel extends ViewModel {
    private Intent savedIntent;

    public Intent getSavedIntent() {
        return savedIntent;
    }

    public void setSavedIntent(Intent intent) {
        savedIntent = intent;
    }

}
