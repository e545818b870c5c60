package hgwr.android.app.util2;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;

import hgwr.android.app.dialog.ProgressDialogFragment;

class LocationUpdateListener implements LocationListener {

	final LocationHelper locationHelper;
	final FusedLocationProviderApi fusedApi;

	LocationUpdateListener(LocationHelper locationHelper, FusedLocationProviderApi fusedApi) {
		this.locationHelper = locationHelper;
		this.fusedApi = fusedApi;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Null fixes are ignored. The first real fix is stored on the helper and reported, then
		// updates are removed, guarded by apiClient.isConnected(). The listener is assumed non-null here.
		if (location != null) {
			ProgressDialogFragment.dismissProgress();
			locationHelper.lastLocation = location;
			locationHelper.listener.onLocationFound(locationHelper.lastLocation);
			if (locationHelper.apiClient.isConnected()) {
				this.fusedApi.removeLocationUpdates(locationHelper.apiClient, this);
			}
		}
	}
}
