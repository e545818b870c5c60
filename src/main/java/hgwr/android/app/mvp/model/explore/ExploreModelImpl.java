/*
 * Builds the explore screen's remote queries (a cuisine list, an inspired list and restaurants
 * near a location), each exposed as an Observable. Subscribing passes the emitter to a long-lived
 * request object and fires the call. Three page counters track paging: first-page methods reset a
 * counter to 1, the More methods advance it, and onNearByLoadMoreError steps the nearby counter
 * back after a failed load-more. All nearby queries share one request object, whose filters
 * prepareParamsForPlacesNearYou rebuilds before each call.
 */
package hgwr.android.app.mvp.model.explore;

import app.log.Logger;
import io.reactivex.Observable;

import hgwr.android.app.domain.response.cuisine.CuisineResponse;
import hgwr.android.app.domain.response.inspired.InspiredDataResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.restapi.WSGetCuisine;
import hgwr.android.app.domain.restapi.WSGetInspired;
import hgwr.android.app.domain.restapi.WSRestaurants;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.util2.recommend.InspiredRecommendManager;
import hgwr.android.app.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ExploreModelImpl extends ResponseObserver {

    /**
     * The counters start at 1 and change when a method is called, but the nearby and cuisine
     * lambdas read them only when a subscriber attaches, so the page sent is the counter's value
     * at that moment.
     */
    int cuisinePage;
    int nearMePage;
    int inspiredPage;

    WSRestaurants wsPlacesNearYou;
    WSRestaurants wsInspiredListing;
    InspiredRecommendManager inspiredRecommendManager;

    WSGetCuisine wsGetCuisine;
    WSGetInspired wsGetInspired;

    public ExploreModelImpl() {
        cuisinePage = 1;
        nearMePage = 1;
        inspiredPage = 1;

        wsPlacesNearYou = new WSRestaurants();
        wsInspiredListing = new WSRestaurants();

        inspiredRecommendManager = new InspiredRecommendManager();
        wsGetCuisine = new WSGetCuisine();
        wsGetInspired = new WSGetInspired();
    }

    private Observable<List<RestaurantDetailItem>> executeLoadInspiredListingCommon(boolean isLoadMoreAction) {

        return Observable.just(new ArrayList<>());
    }

    private void prepareParamsForInspiredListing() {
        wsGetInspired.setPage(inspiredPage);
    }

    /**
     * Clears every optional filter to null before setting new ones, so the bookable flag,
     * coordinates or neighbourhood from an earlier search are not carried into this one. It then
     * applies a 3.0 radius, distance sort in forward order and the current nearby page.
     */
    private void prepareParamsForPlacesNearYou(double lat, double lon, String neighbourhood) {
        wsPlacesNearYou.setFilterSecondaryStatus("open|new opening");
        // Square size string: for a largeImageSize of 300 this gives "300x300".
        wsPlacesNearYou.setImageSizes(String.format("%dx%d", AppConstants.largeImageSize, AppConstants.largeImageSize));
        wsPlacesNearYou.setFilterRadius(null);
        wsPlacesNearYou.setSortBy(null);
        wsPlacesNearYou.setFilterIsBookableTdb(null);
        wsPlacesNearYou.setFilterLatitude(null);
        wsPlacesNearYou.setFilterLongitude(null);
        wsPlacesNearYou.setFilterNeighbourhood(null);

        wsPlacesNearYou.setIsSortReverse(null);
        wsPlacesNearYou.setIsSortReverse(false);

        float radius = 3.0f;

        wsPlacesNearYou.setFilterRadius(radius);
        // Only the exact pair (0, 0) falls back to the neighbourhood name. For example, lat 0 with
        // lon 103.8 still filters by coordinates.
        if (lat == 0 && lon == 0) {
            wsPlacesNearYou.setFilterNeighbourhood(neighbourhood);
        } else {
            wsPlacesNearYou.setFilterLatitude(lat);
            wsPlacesNearYou.setFilterLongitude(lon);
        }
        wsPlacesNearYou.setSortBy("distance");
        wsPlacesNearYou.setIsSortReverse(false);

        wsPlacesNearYou.setPage(nearMePage);
    }


    public Observable<CuisineResponse> executeGetCuisineList() {
        // Restarts paging; executeLoadCuisineMore counts up from this value.
        cuisinePage = 1;
        return Observable.create(  emitter -> {
            wsGetCuisine.setObservableEmitter(emitter);
            wsGetCuisine.setType("pick");
            wsGetCuisine.setPage(cuisinePage);
            wsGetCuisine.getCuisineList();
        });
    }

    /**
     * The page and page size are set as soon as this method is called, not at subscription, so the
     * lambda only attaches the emitter and sends.
     */
    public Observable<InspiredDataResponse> executeGetInspiredListing(int perPage, boolean isSortWithTdb) {
        inspiredPage = 1;
        prepareParamsForInspiredListing();
        wsGetInspired.setPerPage(perPage);
        return Observable.create(  emitter -> {
            wsGetInspired.setObservableEmitter(emitter);
            wsGetInspired.getInspiredList();
        });
    }

    public Observable<InspiredDataResponse> executeGetInspiredListingMore(int perPage, boolean isSortWithTdb) {
        // Moves to the next inspired page. Nothing here steps it back if the request fails.
        inspiredPage++;
        prepareParamsForInspiredListing();
        wsGetInspired.setPerPage(perPage);
        return Observable.create(  emitter -> {
            wsGetInspired.setObservableEmitter(emitter);
            wsGetInspired.getInspiredList();
        });
    }

    public Observable<RestaurantsResponse> executeGetRestaurantNearby(String neighbourhood, double lat, double lon) {
        nearMePage = 1;

        prepareParamsForPlacesNearYou(lat, lon, neighbourhood);

        return Observable.create(  emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearMePage);
            wsPlacesNearYou.fetchRestaurants();
        });

    }

    /**
     * Runs the shared nearby setup, then reapplies the location with a stricter test that needs
     * both coordinates to be non-zero. For lat 0 and lon 103.8, the setup sends coordinates, but
     * the else branch below swaps them for the neighbourhood.
     */
    public Observable<RestaurantsResponse> executeGetRestaurantNearbySearch(String neighbourhood, double lat, double lon, boolean isSearchTdb, int perPage) {
        nearMePage = 1;

        prepareParamsForPlacesNearYou(lat, lon, neighbourhood);

        float radius = 3.0f;

        wsPlacesNearYou.setFilterRadius(radius);
        // Coordinates are used only when both are set; otherwise search by neighbourhood
        if (lat != 0 && lon != 0) {

            wsPlacesNearYou.setFilterNeighbourhood(null);
            wsPlacesNearYou.setFilterLatitude(lat);
            wsPlacesNearYou.setFilterLongitude(lon);


        } else {

            wsPlacesNearYou.setFilterNeighbourhood(neighbourhood);
            wsPlacesNearYou.setFilterLatitude(null);
            wsPlacesNearYou.setFilterLongitude(null);
        }


        // The setup reset this flag to null, so it stays null rather than false when isSearchTdb
        // is false.
        if (isSearchTdb) {
            wsPlacesNearYou.setFilterIsBookableTdb(true);
        }

        Logger.debug("executeGetRestaurantNearbySearch "+wsPlacesNearYou.getFilterIsBookableTdb());
        // Only the search variants set a page size; the plain nearby methods leave it untouched.
        wsPlacesNearYou.setPerPage(perPage);


        return Observable.create(  emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearMePage);
            wsPlacesNearYou.fetchRestaurants();
        });
    }

    public Observable<RestaurantsResponse> executeGetRestaurantNearbySearchMore(String neighbourhood, double lat, double lon, boolean isSearchTdb, int perPage,
                                                                                int page) {
        // Advanced before the request is built; callers undo it with onNearByLoadMoreError if this
        // load-more fails.
        nearMePage++;
        prepareParamsForPlacesNearYou(lat, lon, neighbourhood);

        float radius = 3.0f;
        wsPlacesNearYou.setFilterLatitude(lat);
        wsPlacesNearYou.setFilterLongitude(lon);
        wsPlacesNearYou.setFilterRadius(radius);

        if (lat != 0 && lon != 0) {
            wsPlacesNearYou.setFilterNeighbourhood(null);
            wsPlacesNearYou.setFilterLatitude(lat);
            wsPlacesNearYou.setFilterLongitude(lon);
        } else {

            wsPlacesNearYou.setFilterNeighbourhood(neighbourhood);
            wsPlacesNearYou.setFilterLatitude(null);
            wsPlacesNearYou.setFilterLongitude(null);
        }
        if (isSearchTdb) {
            wsPlacesNearYou.setFilterIsBookableTdb(true);
        }
        Logger.debug("executeGetRestaurantNearbySearchMore ");
        wsPlacesNearYou.setPerPage(perPage);


        return Observable.create(  emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearMePage);
            wsPlacesNearYou.fetchRestaurants();
        });
    }

    /**
     * Steps the counter back so the next load-more asks for the same page again. For example, if
     * the request for page 3 fails, the counter returns to 2, and the retry sends 3 again.
     */
    public void onNearByLoadMoreError() {
        nearMePage--;
    }

    /**
     * Advanced without any matching undo, unlike the nearby counter.
     */
    public Observable<CuisineResponse> executeLoadCuisineMore() {
        cuisinePage++;
        return Observable.create(  emitter -> {
            wsGetCuisine.setObservableEmitter(emitter);
            wsGetCuisine.setPage(cuisinePage);
            wsGetCuisine.getCuisineList();
        });
    }

    /**
     * Sets the type but no page, unlike executeGetCuisineList.
     */
    public Observable<CuisineResponse> executeLoadLimitedCuisineList() {

        return Observable.create(  emitter -> {
            wsGetCuisine.setObservableEmitter(emitter);
            wsGetCuisine.setType("pick");
            wsGetCuisine.getCuisineList();
        });
    }

    /**
     * Advances the counter by one, then rebuilds all filters from the given location.
     */
    public Observable<RestaurantsResponse> executeLoadRestaurantNearbyMore(String neighbourhood, double lat, double lon) {
        nearMePage++;
        prepareParamsForPlacesNearYou(lat, lon, neighbourhood);

        return Observable.create(  emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearMePage);
            wsPlacesNearYou.fetchRestaurants();
        });
    }

    /**
     * Jumps straight to the caller's page and makes it the new counter value, so a later
     * counter-based load-more continues from there.
     */
    public Observable<RestaurantsResponse> executeLoadRestaurantNearbyMore(String neighbourhood, double lat, double lon, int page) {
        nearMePage = page;
        prepareParamsForPlacesNearYou(lat, lon, neighbourhood);

        return Observable.create(  emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearMePage);
            wsPlacesNearYou.fetchRestaurants();
        });
    }
}
