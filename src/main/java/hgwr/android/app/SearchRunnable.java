/*
 * Runs one debounced search when the activity's handler fires it, reading the activity's
 * package-private fields directly. In autocomplete mode, it starts a device location lookup when
 * either location permission is granted and leaves the request to LocationResultListener. Without
 * either permission, it sends the request at once with the stored home or explore location, chosen
 * by whether a reservation date is set. Otherwise it runs a facet search with the activity's
 * FilterModel, or with neutral arguments when there is no model or it is in reset state. In both
 * modes it then reports the term and any selected filters to analytics.
 */
package hgwr.android.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;

import app.log.Logger;

import hgwr.android.app.model.LocationModel;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.util2.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * searchDelayed creates a fresh instance for each scheduled search and removes the previous one
 * from the handler, so only the last term posted within the delay runs. Fields are fixed at
 * creation, so later typing does not change this instance's term.
 */
class SearchRunnable implements Runnable {
    final SearchFilterRestaurantActivity activity;
    final boolean autoComplete;
    final String searchTerm;

    SearchRunnable(SearchFilterRestaurantActivity activity, boolean autoComplete, String searchTerm) {
        this.activity = activity;
        this.autoComplete = autoComplete;
        this.searchTerm = searchTerm;
    }

    @Override
    public void run() {

        if (this.autoComplete) {
            Logger.info("isAutoComplete");

            // Home location, used instead of the explore location whenever reservationDate is
            // positive.
            LocationModel locationModel = LocationPreference.getInstance().getLocation();

                LocationModel searchLocation = LocationPreference.getInstance().getExploreLocation();
                try {
                    Logger.info("apply new search by home location " + new Gson().toJson(locationModel));
                    Logger.info("apply new search by explore location " + new Gson().toJson(searchLocation));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The fallback runs only when both fine and coarse permission are denied; either
                // one granted takes the locate path.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                ) {
                    Logger.info("search by nearby you no permission isAutoComplete: ");

                    activity.searchPresenter.loadAutoComplete(this.searchTerm, activity.reservationDate > 0,  (activity.reservationDate > 0) ?
                            locationModel : searchLocation);
                } else {
                    if (activity.locationHelper == null) {
                        activity.locationHelper = new LocationHelper(activity);
                    }

                    // The listener carries this runnable's term and both stored locations, so the
                    // fallback after a failed lookup matches the no-permission branch.
                    activity.locationHelper.setListener(new LocationResultListener(this, locationModel, searchLocation));


                    Logger.info("search by nearby you has permission isAutoComplete: ");

                    // The autocomplete request is sent later from LocationResultListener, so run
                    // returns before that call is made.
                    activity.locationHelper.locate();
                }


        } else {
            // Prepare parameters
            List<String> selectedParams = new ArrayList<>();
            // A model in reset state is treated like no model, and the neutral call is made
            // instead.
            if(activity.filterModel != null && !activity.filterModel.isResetState()) {
                activity.searchPresenter.searchAndFilter(this.searchTerm,
                        activity.filterModel.getSortBy(),
                        activity.filterModel.getLatitude(), activity.filterModel.getLongitude(),
                        activity.filterModel.getMinPrice(), activity.filterModel.getMaxPrice(),
                        (float)activity.filterModel.getDistance(),
                        activity.filterModel.getSelectedCuisines(),
                        activity.filterModel.getSelectedNeighbourhoods(),
                        activity.filterModel.getSelectedGoodFors(),
                        activity.filterModel.getSelectedDeals());

                if(activity.filterModel.getSelectedCuisines() != null  && !activity.filterModel.getSelectedCuisines().isEmpty()) {
                    selectedParams.addAll(activity.filterModel.getSelectedCuisines());
                }
                if(activity.filterModel.getSelectedNeighbourhoods() != null && !activity.filterModel.getSelectedNeighbourhoods().isEmpty()) {
                    selectedParams.addAll(activity.filterModel.getSelectedNeighbourhoods());
                }
            } else {
                // Neutral arguments: null sort, zero coordinates, -1 for both price bounds, zero
                // distance and no selections.
                activity.searchPresenter.searchAndFilter(this.searchTerm,
                        null,
                        0, 0,
                        -1, -1,
                        0,
                        null,
                        null,
                        null, null);
            }
        }


        // Tracking runs in both modes and reads filterModel again, so an autocomplete search still
        // reports the selected filters even though its request does not use them.
        HashMap<String, String> params = new HashMap<>();
        params.put("SearchTerm", searchTerm);

        if (activity.filterModel != null) {

            // Tracking selected Filters
            //cuisine
            if(activity.filterModel.getSelectedCuisines() != null
                    && activity.filterModel.getSelectedCuisines().size() > 0) {
                // Each cuisine is sent as its own screen event, then all are joined into one
                // parameter. For ["A","B"] the value is "A, B", since the separator is added only
                // from the second item onwards.
                StringBuffer cuisinetrackString = new StringBuffer() ;
                for(int i = 0; i<activity.filterModel.getSelectedCuisines().size();i++) {
                    activity.application.trackScreenEventWithLabel("Search","SearchCuisine", activity.filterModel.getSelectedCuisines().get(i));
                    if(i >= 1) {
                        cuisinetrackString.append(", ");
                    }
                    cuisinetrackString.append(activity.filterModel.getSelectedCuisines().get(i));

                }
                params.put("SearchCuisine", cuisinetrackString.toString());
            }

            //suitable for
            if(activity.filterModel.getSelectedGoodFors() != null
                    && activity.filterModel.getSelectedGoodFors().size() > 0) {
                // Built the same way as the cuisine value, one screen event per item plus one
                // joined string.
                StringBuffer goodForTrackString = new StringBuffer() ;
                for(int i = 0; i<activity.filterModel.getSelectedGoodFors().size();i++) {
                    activity.application.trackScreenEventWithLabel("Search","SearchOccasion", activity.filterModel.getSelectedGoodFors().get(i));
                    if(i >= 1) {
                        goodForTrackString.append(", ");
                    }
                    goodForTrackString.append(activity.filterModel.getSelectedGoodFors().get(i));
                }
                params.put("SearchGoodFor", goodForTrackString.toString());
            }

            //neighbourhood
            if(activity.filterModel.getSelectedNeighbourhoods() != null
                    && activity.filterModel.getSelectedNeighbourhoods().size() > 0) {
                // Built the same way as the cuisine value, one screen event per item plus one
                // joined string.
                StringBuffer neighbourhoodTrackString = new StringBuffer() ;
                for(int i = 0; i<activity.filterModel.getSelectedNeighbourhoods().size();i++) {
                    activity.application.trackScreenEventWithLabel("Search","SearchNeighbourhood", activity.filterModel.getSelectedNeighbourhoods().get(i));
                    if(i >= 1) {
                        neighbourhoodTrackString.append(", ");
                    }
                    neighbourhoodTrackString.append(activity.filterModel.getSelectedNeighbourhoods().get(i));

                }
                params.put("SearchNeighbourhood", neighbourhoodTrackString.toString());
            }

        }else {
            // With no model the three filter keys are still sent with empty values. A model whose
            // lists are null or empty adds none of these keys.
            params.put("SearchCuisine", "");
            params.put("SearchGoodFor", "");
            params.put("SearchNeighbourhood", "");
        }
        activity.application.trackFlurryEvent("New", "SearchMade", params, searchTerm);
    }
}
