/*
 * Writes the outcome of a location lookup into the filter activity's model. A found fix stores its
 * coordinates, while a failure or a null fix stores zero for both. When a fix arrives and
 * neighbourhoods are already selected, the distance seek bar is also greyed out and disabled.
 */
package hgwr.android.app;

import android.location.Location;
import android.support.v4.content.ContextCompat;

import hgw.android.app.R;

import hgwr.android.app.util2.LocationHelper;

class FilterLocationCallback implements LocationHelper.LocationEventListener {

    /**
     * Owning screen whose filterModel and rangeSeekbarDistance this listener writes to; it is held
     * for the listener's whole lifetime.
     */
    final FilterActivity activity;

    FilterLocationCallback(FilterActivity activity){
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
            // Runs only when at least one neighbourhood is selected; with a null or empty
            // selection the bar keeps its current colour and enabled state.
            if (activity.filterModel.getSelectedNeighbourhoods() != null && activity.filterModel.getSelectedNeighbourhoods().size() > 0) {
                activity.rangeSeekbarDistance.setBarHighlightColor(ContextCompat.getColor(activity, R.color.midGray)).setEnabled(false);

            }
        } else {
            activity.filterModel.setLatitude(0);
            activity.filterModel.setLongitude(0);
        }
    }
}
