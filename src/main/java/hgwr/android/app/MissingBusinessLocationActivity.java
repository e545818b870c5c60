/*
 * Lets the user pick a place on a map and returns it as a LocationModel. onCreate binds views,
 * reads any preselected location from the intent and disables the buttons. onMapReady moves the
 * camera there, registers the camera listeners and enables the buttons. Two flags steer camera
 * events: skipGeocode stops onCameraIdle from reverse-geocoding until a camera move has started,
 * and locationAcquired keeps a just-found location checked through the next move start. Tapping
 * the location icon checks Play services and permissions before asking LocationHelper for the
 * device position. Done returns the location with RESULT_OK, and back returns RESULT_CANCELED.
 */
package hgwr.android.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.model.LocationModel;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.widget.HGWMapView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class MissingBusinessLocationActivity extends BaseActivity implements View.OnClickListener,
        OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnMapClickListener{

    /**
     * Map fragment looked up in onCreate. Its GoogleMap is only available after onMapReady has
     * called setMap.
     */
    private HGWMapView mapView;
    private LocationHelper locationProvider;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_current_location)
    ImageView imgCurrentLocation;

    @BindView(R.id.tv_done)
    TextView tvDone;

    @BindView(R.id.iv_center_location)
    ImageView imgCenterLocation;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Serves as both input and output. It is read from the "LOCATION_SELECTED" extra, edited or
     * replaced by geocoding and device lookups, and returned under the same key. It can remain
     * null if none of these produced a value.
     */
    LocationModel location;
    /**
     * While true, onCameraIdle does not geocode. onCameraMoveStarted sets it false, and a
     * non-empty updateAddress result sets it true again, so each camera move yields at most one
     * successful address lookup.
     */
    private boolean skipGeocode = true;
    private Geocoder geocoder;
    private Unbinder unbinder;
    /**
     * True after a checked location arrives from the intent or from the device. While true,
     * onCameraMoveStarted leaves the icon and checked flag alone, and the next onCameraIdle resets
     * it.
     */
    private boolean locationAcquired = false;

    /**
     * Called only from onMapReady, so done and the location icon stay disabled until the map
     * exists.
     */
    private void enableButtons() {
        tvDone.setEnabled(true);
        imgCurrentLocation.setEnabled(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_missing_business);

        unbinder = ButterKnife.bind(this);

        // Uses the device's default locale, so address lines come back in that locale's language.
        geocoder = new Geocoder(MissingBusinessLocationActivity.this, Locale.getDefault());
        locationProvider = new LocationHelper(MissingBusinessLocationActivity.this);
        // Disable buttons until the map is ready
        tvDone.setEnabled(false);
        imgCurrentLocation.setEnabled(false);
        // Set listener

        tvDone.setOnClickListener(this);
        imgCurrentLocation.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        //Location
        mapView = (HGWMapView) getFragmentManager().findFragmentById(R.id.map_fragment);
        // onMapReady is called back asynchronously, so the camera move to the preselected location
        // happens there, not here.
        mapView.getMapAsync(this);

        skipGeocode = true;

        Intent intent = getIntent();
        if(intent != null) {
            // The extra may be absent, which leaves location null and the label empty.
            location =  intent.getParcelableExtra("LOCATION_SELECTED");
        }
        if (location != null) {
            tvLocation.setText(location.getLocation());
            imgCurrentLocation.setImageResource(location.isChecked() ? R.mipmap.ic_location_selected : R.mipmap.ic_location);
            // A checked preselected location counts as acquired, so the next camera move start
            // does not clear its icon or checked flag.
            if(location.isChecked()) {
                locationAcquired = true;
            }
        } else {
            tvLocation.setText("");
        }
        // The address label is hidden, although its text keeps being updated below.
        tvLocation.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverse-geocodes the camera centre on the calling thread, asking for up to 10 results and
     * using only the first address line. An existing location is edited in place and keeps its
     * checked flag; otherwise a new LocationModel is created. skipGeocode returns to true only on
     * a non-empty result, so after an empty result or an IOException the next camera idle tries
     * again.
     */
    private void updateAddress(double latitude, double longitude) {
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 10);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                tvLocation.setText(address.getAddressLine(0));

                skipGeocode = true;
                if (location != null) {
                    location.setLocation(address.getAddressLine(0));
                    location.setMyLat(latitude);
                    location.setMyLong(longitude);
                } else {
                    location = new LocationModel(
                            address.getAddressLine(0),
                            latitude,
                            longitude);
                }
                // Logs the address's own coordinates, which can differ from the camera coordinates
                // stored above.
                Logger.info("findLocationByAddress " + address.getAddressLine(0) + "|" + address.getLatitude() + "|" + address.getLongitude());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * When selected is true, the current location, which may be null, goes back under
     * "LOCATION_SELECTED" with RESULT_OK; otherwise the result is cancelled. The logging sits in a
     * try so that an exception there does not stop the result from being set.
     */
    private void finishWithResult(boolean selected) {
        if(selected) {
            Intent intent = new Intent();
            try {
                Logger.info("data return " + location.isChecked());
                Logger.info("data return " + new Gson().toJson(location));
            }catch(Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("LOCATION_SELECTED", location);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Sets the listener before calling locate, so the callbacks are in place when a position or a
     * failure arrives.
     */
    private void fetchCurrentLocation() {
        locationProvider.setListener(new LocationHelper.LocationEventListener() {
            @Override
            public void onLocationFailed() {
                // On failure the icon goes back to the unselected image; both lines set the same
                // image.
                imgCurrentLocation.setImageResource(R.mipmap.ic_location);
                setLocationIcon(false);
            }

            @Override
            public void onLocationFound(Location imLocation) {
                if(imLocation != null) {
                    Logger.info("onGetLocationSuccess start.... ");
                    // Set before the camera moves, so onCameraMoveStarted for this move keeps the
                    // checked state.
                    locationAcquired = true;

                    setLocationIcon(true);

                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocation(imLocation.getLatitude(), imLocation.getLongitude(), 10);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            Logger.info("onGetLocationSuccess " + address.getAddressLine(0));
                            // The camera moves to the geocoded address's coordinates, not the raw
                            // device fix, and the new model stores those same coordinates.
                            double lat = address.getLatitude();
                            double lon = address.getLongitude();

                            mapView.moveToLocation(lat, lon, 80);

                            tvLocation.setText(address.getAddressLine(0));
                            location = new LocationModel(address.getAddressLine(0),
                                    lat, lon);
                            // A fresh model replaces any previous one and is marked checked.
                            location.setChecked(true);
                        } else {
                            // If geocoding found nothing, the map still moves to the device
                            // position and the earlier location is not marked checked.
                            mapView.moveToLocation(imLocation.getLatitude(), imLocation.getLongitude(), 80);
                        }
                        // Runs after both the found and the empty branch, but not after an
                        // IOException.
                        imgCurrentLocation.setImageResource(R.mipmap.ic_location_selected);
                    } catch (IOException e) {
                        Logger.info("onGetLocationSuccess start.... " + e.getMessage());
                        e.printStackTrace();
                        // On an IOException the camera still goes to the device position, and
                        // location is left unchanged.
                        mapView.moveToLocation(imLocation.getLatitude(), imLocation.getLongitude(), 80);
                    }
                }
            }
        });
        locationProvider.locate();
    }

    private void setLocationIcon(boolean selected) {
        imgCurrentLocation.setImageResource(selected ? R.mipmap.ic_location_selected : R.mipmap.ic_location);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapView.setMap(googleMap);
        // The permission check gates the map's my-location layer. The map's own my-location button
        // is turned off, which leaves imgCurrentLocation as the only control for it.
        String perms[] = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getApplicationContext(), perms)) {
            mapView.getGoogleMap().setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        // The preselected coordinates are applied once the map exists.
        if (location != null) {
            mapView.moveToLocation(location.getMyLat(), location.getMyLong(), 80);
        }
        // Listeners are registered after that move, and the buttons are enabled last, once the map
        // they rely on is set.
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnMapClickListener(this);
        enableButtons();
    }

    /**
     * Returns true only for SUCCESS. For the four listed codes, it shows the Play services error
     * dialog with request code 2008 when the user can resolve the problem. Any other code returns
     * false without a dialog.
     */
    public boolean checkPlayServices() {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
        switch (result) {
            case ConnectionResult.SUCCESS:
                return true;
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(this, result, 2008).show();
                }
                break;
        }
        return false;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        Logger.info("onCameraMoveStarted map");
        // Any move start, whatever its reason, re-enables geocoding for the next camera idle.
        if(skipGeocode) {
            skipGeocode = false;
        }
        // Unless a location was just acquired, moving the map means the centre is no longer the
        // checked position, so the icon and the checked flag are cleared.
        if(!locationAcquired) {
            setLocationIcon(false);
            if(location!= null) {
                location.setChecked(false);
            }
        }
    }

    @Override
    public void onCameraMove() {
        Logger.info("onCameraMove map");
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Logger.info("Click map");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        Logger.info("AddPhoto Cancel " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Done returns the location, the back image cancels, and the location icon starts a device
        // lookup.
        switch (view.getId()) {
            case R.id.tv_done:
                finishWithResult(true);
                break;
            case R.id.iv_back:
                finishWithResult(false);
                break;
            case R.id.iv_current_location: {
                if (checkPlayServices()) {
                    // From API 23, both fine and coarse location must be granted at run time.
                    // Otherwise they are requested with code 102, and the lookup continues in
                    // onRequestPermissionsResult. Below API 23 the lookup starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            fetchCurrentLocation();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
                        }
                    } else {
                        fetchCurrentLocation();
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and leaves the bound view fields null from then on.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 102 is handled. The lookup starts only when exactly two results come back
        // and both are granted; a denial does nothing further.
        if (requestCode == 102) {
            Logger.warn("Location permission " + permissions.length);
            if ((grantResults.length == 2) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Logger.warn("Location permission  permission has now been granted. Showing preview.");
                fetchCurrentLocation();
            }
        }
    }

    @Override
    public void onCameraIdle() {
        // Clears the flag set when a location was acquired, so later moves uncheck the location
        // again.
        if(locationAcquired) {
            locationAcquired = false;
        }
        Logger.warn("onCameraIdle setOnCameraIdleListener" + mapView.getGoogleMap().getCameraPosition().target.latitude + "|" + mapView.getGoogleMap().getCameraPosition().target.longitude);
        // Geocodes the camera centre only if a move has started since the last successful lookup.
        if (skipGeocode == false) {
            updateAddress(mapView.getGoogleMap().getCameraPosition().target.latitude, mapView.getGoogleMap().getCameraPosition().target.longitude);
        }
    }
}
