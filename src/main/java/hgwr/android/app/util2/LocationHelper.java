/*
 * Finds the device's location for an activity and reports it through a LocationEventListener.
 * locate chooses the path. With Google Play services it checks the location settings and requests
 * high-accuracy fused updates; LocationUpdateListener writes lastLocation and calls the listener.
 * Without them it reads the last known network fix, then the GPS fix, and polls with LocationTimer
 * when none is cached. Permission and settings dialogs answer through onRequestPermissionsResult
 * and onActivityResult, which the host activity has to forward here. A progress dialog is shown
 * for LocationActivity hosts and dismissed when a location is found and on several failure paths.
 */
package hgwr.android.app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.LocationActivity;
import hgwr.android.app.dialog.ProgressDialogFragment;

import java.lang.ref.WeakReference;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface LocationEventListener {
		void onLocationFailed();

		void onLocationFound(Location location);
	}

	public interface LocationReadyCallback {
		void onReady();
	}

	/**
	 * Set only when the constructor receives an AppCompatActivity. Permission checks, dialogs and
	 * the timer's UI-thread hand-off all read it.
	 */
	WeakReference<AppCompatActivity> activityRef;
	protected LocationManager locationManager;
	/**
	 * Shared with LocationTimer and LocationUpdateListener, which overwrite or read it before
	 * reporting it.
	 */
	Location lastLocation;
	/**
	 * Built on first use by requestLocationUpdates and reused on later calls.
	 */
	GoogleApiClient apiClient;
	/**
	 * Package-private so LocationTimer and LocationUpdateListener can report through it.
	 */
	LocationEventListener listener;
	private Context context;

	private AppCompatActivity activity;

	private LocationReadyCallback readyCallback;

	public LocationHelper(Context context) {
		if (context instanceof AppCompatActivity) {
			activity = (AppCompatActivity) context;
			activityRef = new WeakReference<>(activity);
		}
		// Whatever context is passed, the stored context is the application instance, so the
		// location service and the API client are built from it rather than from the activity.
		this.context = HGWApplication.getInstance();
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		LocationServices.getFusedLocationProviderClient(this.context);
	}

	/**
	 * Type codes: 1 reads the network provider's cached fix and 2 the GPS provider's; any other
	 * value leaves lastLocation unchanged. The result is null when the provider has no cached fix.
	 */
	@SuppressLint("MissingPermission")
	final void updateLastKnownLocation(int type) {
		switch (type) {
			case 1:
				lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				break;
			case 2:
				lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				break;
		}
	}

	private void fetchLocation(int type) {
		updateLastKnownLocation(type);
		if (lastLocation != null) {
			if (listener != null) {
				ProgressDialogFragment.dismissProgress();
				listener.onLocationFound(lastLocation);
			}
		} else {
			// With no cached fix, the same provider is polled once a second for up to ten seconds
			// (10000 ms countdown, 1000 ms ticks) instead of failing at once.
			new LocationTimer(this, 10000, 1000, type).start();
		}
	}

	@SuppressLint("MissingPermission")
	private boolean tryGpsLocation() {
		// A disabled GPS provider opens the system location settings and counts as a failed
		// attempt, so locate then reports onLocationFailed.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			openLocationSettings();
			return false;
		}
		if (locationManager != null && this.checkPermissions(2)) {
			fetchLocation(2);
			return true;
		}
		return false;
	}

	@SuppressLint("MissingPermission")
	private boolean tryNetworkLocation() {
		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// GPS is tried next, and it opens the settings if it is disabled too.
			return false;
		}
		if (locationManager != null && this.checkPermissions(1)) {
			fetchLocation(1);
			return true;
		}

		return false;
	}

	private void openLocationSettings() {
		activityRef.get().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/**
	 * Use FusedLocationProvider to get updates and location info.
	 */
	@SuppressLint("MissingPermission")
	public void requestLocationUpdates() {
		// The client registers this helper for connection callbacks, so onConnectionFailed can
		// report failure to the listener.
		if (apiClient == null) {
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
			builder.addConnectionCallbacks(this);
			builder.addOnConnectionFailedListener(this);
			builder.addApi(LocationServices.API);
			apiClient = builder.build();
		}


		// Updates are asked for every 10 s but accepted as often as every 1 s. Only the first fix
		// is used, since LocationUpdateListener removes the updates after reporting it.
		final LocationRequest locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10000);
		locationRequest.setFastestInterval(1000);

		LocationSettingsRequest.Builder settingsBuilder =
				new LocationSettingsRequest.Builder();

		settingsBuilder.addLocationRequest(locationRequest);
		PendingResult<LocationSettingsResult> result =
				LocationServices.SettingsApi.checkLocationSettings(apiClient,
						settingsBuilder.build());

		final FusedLocationProviderApi fusedApi = LocationServices.FusedLocationApi;

		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(@NonNull LocationSettingsResult result) {
				final Status status = result.getStatus();
				switch (status.getStatusCode()) {
					case LocationSettingsStatusCodes.SUCCESS:
						// Updates are requested only after the settings check passes.
						fusedApi.requestLocationUpdates(apiClient, locationRequest, new LocationUpdateListener(LocationHelper.this, fusedApi));
						break;
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						try {
							// Shows the system dialog for changing settings. Its answer comes back
							// through onActivityResult with request code 1810.
							status.startResolutionForResult(activityRef.get(), 1810);
						} catch (IntentSender.SendIntentException e) {
							// the settings dialog could not be shown
							ProgressDialogFragment.dismissProgress();
							if (listener != null) {
								listener.onLocationFailed();
							}
						}
						break;
				}
			}
		});

		// connect is called after the settings check and its callback are set up; the check is
		// queued on the client and completes once the connection is made.
		apiClient.connect();
	}

	public boolean isPlayServicesAvailable() {
		// Any status other than ConnectionResult.SUCCESS sends locate down the LocationManager
		// fallback.
		return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	public void locate() {
		// Both paths need the location permissions. checkPermissions requests them when they are
		// missing, so a false result normally means a system dialog is now open, except when the
		// activity is gone.
		if (isPlayServicesAvailable()) {
			if (this.checkPermissions(0)) {
				if (activityRef.get() != null && activityRef.get() instanceof LocationActivity) {
					ProgressDialogFragment.showProgress(activityRef.get().getSupportFragmentManager());
				}
				requestLocationUpdates();
			} else {
				app.log.Logger.debug("NO permission ");
				if (listener != null) {
					listener.onLocationFailed();
				}
			}
		} else {
			// Permissions are checked once here, and a grant re-enters locate.
			if (!this.checkPermissions(1)) {
				// With an activity, the outcome waits for the permission dialog. Without one, no
				// dialog can be shown, so failure is reported now.
				if (activityRef.get() == null && listener != null) {
					listener.onLocationFailed();
				}
				return;
			}
			// Network is tried before GPS. Failure is reported only when both attempts return
			// false, for example when both providers are disabled.
			if (!tryNetworkLocation() && !tryGpsLocation()) {
				if (listener != null) {
					listener.onLocationFailed();
				}
			}
		}
	}

	/**
	 * Whatever type is passed, both fine and coarse permissions must be granted. If either is
	 * missing, both are requested with request code 1, which onRequestPermissionsResult matches,
	 * and false is returned.
	 */
	public boolean checkPermissions(int type) {
		if (activityRef.get() == null) return false;

		if (ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) return true;

		ActivityCompat.requestPermissions(activityRef.get(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

		return false;
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		if (listener != null) {
			listener.onLocationFailed();
		}
	}

	/**
	 * Handles the settings dialog started with request code 1810. Accepting it shows progress
	 * again, runs the ready callback if one is set and restarts requestLocationUpdates on the
	 * existing client. Cancelling it dismisses progress and reports failure. Other codes are
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1810:
				switch (resultCode) {
					case Activity.RESULT_OK:
						if (activityRef.get() != null && activityRef.get() instanceof LocationActivity) {
							ProgressDialogFragment.showProgress(activityRef.get().getSupportFragmentManager());
						}
						if (readyCallback != null) {
							readyCallback.onReady();
						}
						requestLocationUpdates();
						break;
					case Activity.RESULT_CANCELED:
						ProgressDialogFragment.dismissProgress();
						if (listener != null) {
							listener.onLocationFailed();
						}
						break;
				}
				break;
		}
	}

	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case 1:
				// Only the first grant result decides: fine location, as it comes first in the
				// request. A grant re-runs locate from the start.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					locate();
				} else {
					app.log.Logger.debug("NO Permission onRequestPermissionsResult ");
					if (listener != null) {
						listener.onLocationFailed();
					}
				}
				break;
		}
	}

	public void setListener(LocationEventListener listener) {
		this.listener = listener;
	}


	/**
	 * Polls one provider's cached location on each tick. finished is set on the UI thread once a
	 * fix is reported, which stops later ticks and onFinish from reporting again. The timer is not
	 * cancelled and runs to its end.
	 */
	class LocationTimer extends CountDownTimer {

		final LocationHelper helper;
		boolean finished = false;
		final int type;

		LocationTimer(LocationHelper helper, long countDownTime, long interval, int type) {
			super(countDownTime, interval);
			this.helper = helper;
			this.type = type;
		}

		@Override
		public void onFinish() {
			// Reaching the end with no fix reported means the provider cache stayed empty for the
			// whole ten seconds.
			if (!finished) {
				if (helper.listener != null) {
					ProgressDialogFragment.dismissProgress();
					helper.listener.onLocationFailed();
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			helper.updateLastKnownLocation(type);
			if (helper.lastLocation != null) {
				if (!finished) {
					// The hand-off needs the activity. If it is gone, the fix is not reported and
					// onFinish reports failure at the end.
					if (helper.activityRef.get() != null) {
						helper.activityRef.get().runOnUiThread(
								new Runnable() {
									@Override
									public void run() {
										finished = true;
										if (helper.listener != null) {
											ProgressDialogFragment.dismissProgress();
											helper.listener.onLocationFound(helper.lastLocation);
										}
									}
								});
					}
				}
			}
		}
	}
}
