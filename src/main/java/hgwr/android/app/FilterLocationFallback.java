/*
 * Stores a location lookup's coordinates in the filter activity's model, and writes zero latitude
 * and longitude when the lookup fails or yields a null fix. Unlike FilterLocationCallback, it
 * never touches the distance seek bar.
 */
package hgwr.android.app;

import android.location.Location;

import hgwr.android.app.util2.LocationHelper;

class FilterLocationFallback implements LocationHelper.LocationEventListener {

    final FilterActivity activity;

    FilterLocationFallback(FilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLocationFailed() {
        activity.filterModel.setLatitude(0);
        activity.filterModel.setLongitude(0);

    }

    @Override
    public void onLocationFound(Location location) {
        if (location != null) {
            activity.filterModel.setLatitude(location.getLatitude());
            activity.filterModel.setLongitude(location.getLongitude());
        } else {
            activity.filterModel.setLatitude(0);
            activity.filterModel.setLongitude(0);
        }
    }
}
