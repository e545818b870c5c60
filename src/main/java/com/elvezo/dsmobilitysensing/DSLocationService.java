package com.elvezo.dsmobilitysensing;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Sets up the API client and receivers once per process and requests fused location updates
 * delivered as broadcasts to DSLocationChangedReceiver.
 */
public class DSLocationService extends JobService implements ContextTask,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static so later service instances reuse the client and filters created by the first one.
     */
    private static GoogleApiClient googleApiClient;
    private static IntentFilter locationIntentFilter;
    private static IntentFilter connectivityIntentFilter;
    private BroadcastReceiver wifiChangedReceiver = new DSWifiChangedReceiver();

    private BroadcastReceiver locationChangedReceiver = new DSLocationChangedReceiver();

    /**
     * Only ever incremented, so the setup in onCreate runs at most once per process.
     */
    private static int instanceCount = 0;

    @Override
    public void onCreate() {
        if(instanceCount == 0) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);

            googleApiClient = builder.build();
            // Once connected, onConnected requests updates at priority 105.
            googleApiClient.connect();

            registerConnectivityReceiver();
            registerLocationReceiver();

            ActivityRecognitionManager.getInstance().start(this.getApplicationContext());

            instanceCount++;
            super.onCreate();
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        // When collection is disabled no updates are requested.
        if(AppUtils.isCollectionEnabled(getApplicationContext())) {

            String action = null;
            Bundle extras = jobParameters.getExtras();
            if (extras != null) {
                action = extras.getString("action");
            }
            // With no action, a battery change that flips low-power mode returns without a
            // request; otherwise the request at 105 below is made.
            if (action == null || action.isEmpty()) {
                boolean isLowLocation = AppUtils.isLowPowerMode(getApplicationContext());
                BatteryMonitor appBattery = BatteryMonitor.getInstance();
                if (appBattery.hasStateChanged(getApplicationContext())) {
                    appBattery.refreshBatteryLevel(getApplicationContext());
                    if (AppUtils.isLowPowerMode(getApplicationContext()) != isLowLocation) {
                        return false;
                    }
                }
            } else {
                // This check is not chained to the next: an interval action requests 105, then
                // reaches the final else and returns.
                if (action.equals(getApplicationContext().getString(R.string.action_collection_interval))) {
                    AppUtils.isLowPowerMode(getApplicationContext());
                    requestLocationUpdates(105);
                }
                if (action.equals(getApplicationContext().getString(R.string.action_location_priority))) {
                    boolean isLowLocation = AppUtils.isLowPowerMode(getApplicationContext());
                    BatteryMonitor appBattery = BatteryMonitor.getInstance();

                    // Battery state unchanged: the requested priority is used, 105 if none was
                    // given.
                    if (!appBattery.hasStateChanged(getApplicationContext())) {
                        requestLocationUpdates(extras.getInt("priority", 105));
                        return false;
                    }
                    else {
                        appBattery.refreshBatteryLevel(getApplicationContext());
                        // After a battery change, the given priority is used if the mode flipped
                        // or was already low-power; otherwise the request falls through to 105
                        // below.
                        if (AppUtils.isLowPowerMode(getApplicationContext()) != isLowLocation || isLowLocation) {
                            requestLocationUpdates(extras.getInt("priority", 105));
                            return false;
                        }
                    }
                }
                else {
                    return false;
                }
            }
            requestLocationUpdates(105);
        }
        // Always false: all work is done before returning and no job stays running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

    @Override
    public void execute(Context context, Object[] args) {
        // Reschedules the job with 0 and no extras.
        AppUtils.scheduleJob(context, 0, null);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        requestLocationUpdates(105);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    private void registerConnectivityReceiver() {
        Context context = getApplicationContext();
        if (AppUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE, getApplicationContext())) {
            // The first call creates the filter; later calls unregister first so the receiver is
            // not registered twice. The exception from a receiver not yet registered is ignored.
            if (connectivityIntentFilter == null) {
                connectivityIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            }
            else {
                try {
                    context.unregisterReceiver(wifiChangedReceiver);
                }
                catch (Exception e) {
                }
            }
            context.registerReceiver(wifiChangedReceiver, connectivityIntentFilter);
        }
    }

    private void requestLocationUpdates(int priority) {

        if (googleApiClient.isConnected()) {
            // Earlier updates are removed before a new request is made.
            removeLocationUpdates();
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(1000L);
            locationRequest.setFastestInterval(1000L);
            locationRequest.setPriority(priority);
            locationRequest.setSmallestDisplacement(1.0F);

            PendingIntent locationFilterPendingIntent = PendingIntent.getBroadcast(this,
                    100, new Intent(this, DSLocationChangedReceiver.class).setPackage(this.getPackageName()),
                    0);

            // On Android 6+ check if the permission is granted, then request
            // the location updates.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED) {

                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationFilterPendingIntent);
                // The value saved is the other of the two priorities: 105 after a request at 100,
                // 100 after any other.
                if (priority == 100) {
                    AppUtils.saveLocationPriority(getApplicationContext(), 105);
                }
                else {
                    if (AppUtils.isLowPowerMode(getApplicationContext())) {
                        // Posted to the SyncManager handler so the sync check does not run in this
                        // call; it syncs only when a sync is due for the current user.
                        SyncManager.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                SyncManager syncManager = SyncManager.getInstance();
                                if (syncManager.shouldUpload(getApplicationContext(), syncManager.getActiveUser().getId())) {
                                    syncManager.uploadProfileOrData(getApplicationContext());
                                }
                            }
                        });
                    }
                    AppUtils.saveLocationPriority(getApplicationContext(), 100);
                }

                EnableReceiver.logInfo("FusedLocation request: " + locationRequest.toString());
                EnableReceiver.logInfo("FusedLocation Started");
            }
        }
    }

    private void registerLocationReceiver() {
        Context context = getApplicationContext();
        // Same pattern as the connectivity receiver, but registered without any permission check.
        if (locationIntentFilter == null) {
            locationIntentFilter = new IntentFilter("com.elvezo.dsmobilitysensing.action.DSLocationChanged");
        }
        else {
            try {
                context.unregisterReceiver(locationChangedReceiver);
            }
            catch (Exception e) {
            }
        }
        context.registerReceiver(locationChangedReceiver, locationIntentFilter);
    }

    private void removeLocationUpdates() {
        if (googleApiClient.isConnected()) {
            PendingIntent pendingIntent = PendingIntent.getService(this, 100, new Intent(this, DSLocationHandlerService.class), 0);
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, pendingIntent);
        }
    }
}
