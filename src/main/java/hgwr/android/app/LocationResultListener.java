/*
 * Turns the result of a location lookup started by SearchRunnable into an autocomplete request for
 * that runnable's term. A found location is sent as a LocationModel built from its coordinates. A
 * failed lookup falls back to the stored home location when the activity has a reservation date,
 * and to the explore location otherwise.
 */
package hgwr.android.app;

import android.location.Location;

import com.google.gson.Gson;

import app.log.Logger;

import hgwr.android.app.model.LocationModel;
import hgwr.android.app.util2.LocationHelper;

class LocationResultListener implements LocationHelper.LocationEventListener {
    final SearchRunnable runnable;
    final LocationModel homeLocation;
    final LocationModel exploreLocation;

    LocationResultListener(SearchRunnable runnable, LocationModel homeLocation, LocationModel exploreLocation) {
        this.runnable = runnable;
        this.homeLocation = homeLocation;
        this.exploreLocation = exploreLocation;
    }

    @Override
    public void onLocationFailed() {

        Logger.info("isAutoComplete onGetLocationFailed");

        this.runnable.activity.searchPresenter.loadAutoComplete(this.runnable.searchTerm, this.runnable.activity.reservationDate > 0,  (this.runnable.activity.reservationDate > 0) ?
                this.homeLocation : this.exploreLocation);
    }

    @Override
    public void onLocationFound(Location location) {

        // A null location sends no request at all, unlike onLocationFailed, which always sends one
        // with a stored location.
        if (location != null) {
            try {
                Logger.info("isAutoComplete onGetLocationSuccess" + new Gson().toJson(location));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.runnable.activity.searchPresenter.loadAutoComplete(this.runnable.searchTerm, this.runnable.activity.reservationDate > 0,  new LocationModel("", location.getLatitude(), location.getLongitude()));
        }
    }
}
