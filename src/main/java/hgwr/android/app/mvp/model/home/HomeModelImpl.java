package hgwr.android.app.mvp.model.home;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.deal.DealYouLoveResponse;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.module.ModuleResponse;
import hgwr.android.app.domain.response.module.PickedRestaurantResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.restapi.WSGetDealYouLove;
import hgwr.android.app.domain.restapi.WSGetModule;
import hgwr.android.app.domain.restapi.WSGetPickedRestaurant;
import hgwr.android.app.domain.restapi.WSRestaurants;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.config.AppConstants;

/**
 * Home feed sections. Page counters are one-based. First-page calls reset them to 1, "More" calls
 * advance them before the request, and the on...MoreError methods step them back after a failed
 * "More" call so the next attempt asks for the same page.
 */
public class HomeModelImpl extends ResponseObserver {

    /**
     * Module identifiers of the home sections on /module/{identifier}.
     */
    public static final String MODULE_DEALS_YOU_LOVE = "deals_you_love";
    public static final String MODULE_EDITOR_PICK = "editor_pick";
    public static final String MODULE_NEW_TO_BOOK = "new_to_book";

    static final int PER_PAGE = 10;

    int nearbyPage;
    int dealsPage;
    int newToBookPage;

    WSRestaurants wsPlacesNearYou;
    WSGetDealYouLove wsGetDealYouLove;
    WSGetModule wsGetEditorPick;
    WSGetPickedRestaurant wsGetNewToBook;

    public HomeModelImpl() {
        nearbyPage = 1;
        dealsPage = 1;
        newToBookPage = 1;

        wsPlacesNearYou = new WSRestaurants();
        wsGetDealYouLove = new WSGetDealYouLove();
        wsGetEditorPick = new WSGetModule();
        wsGetNewToBook = new WSGetPickedRestaurant();
    }

    /**
     * Same search as the explore tab: 3 km around the coordinates, sorted by distance. When both
     * coordinates are zero the neighbourhood is searched instead. The filters stay on the shared
     * request, so executeGetPlacesNearYouMore repeats this search.
     */
    private void prepareParamsForPlacesNearYou(double lat, double lon, String neighbourhood) {
        wsPlacesNearYou.setFilterSecondaryStatus("open|new opening");
        wsPlacesNearYou.setImageSizes(String.format("%dx%d", AppConstants.largeImageSize, AppConstants.largeImageSize));
        wsPlacesNearYou.setFilterIsBookableTdb(null);
        wsPlacesNearYou.setFilterRadius(3.0f);
        if (lat == 0 && lon == 0) {
            wsPlacesNearYou.setFilterNeighbourhood(neighbourhood);
            wsPlacesNearYou.setFilterLatitude(null);
            wsPlacesNearYou.setFilterLongitude(null);
        } else {
            wsPlacesNearYou.setFilterNeighbourhood(null);
            wsPlacesNearYou.setFilterLatitude(lat);
            wsPlacesNearYou.setFilterLongitude(lon);
        }
        wsPlacesNearYou.setSortBy("distance");
        wsPlacesNearYou.setIsSortReverse(false);
        wsPlacesNearYou.setPerPage(PER_PAGE);
    }

    public Observable<RestaurantsResponse> executeGetPlacesNearYou(double lat, double lon, String neighbourhood) {
        nearbyPage = 1;
        prepareParamsForPlacesNearYou(lat, lon, neighbourhood);
        return Observable.create(emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearbyPage);
            wsPlacesNearYou.fetchRestaurants();
        });
    }

    public Observable<RestaurantsResponse> executeGetPlacesNearYouMore() {
        nearbyPage++;
        return Observable.create(emitter -> {
            wsPlacesNearYou.setObservableEmitter(emitter);
            wsPlacesNearYou.setPage(nearbyPage);
            wsPlacesNearYou.fetchRestaurants();
        });
    }

    public void onPlaceNearbyMoreError() {
        nearbyPage--;
    }

    public Observable<DealYouLoveResponse> executeGetDealsYouLove() {
        dealsPage = 1;
        return Observable.create(emitter -> {
            wsGetDealYouLove.setObservableEmitter(emitter);
            wsGetDealYouLove.setPerPage(PER_PAGE);
            wsGetDealYouLove.setPage(dealsPage);
            wsGetDealYouLove.fetchData(MODULE_DEALS_YOU_LOVE);
        });
    }

    public Observable<DealYouLoveResponse> executeLoadDealsYouLoveMore() {
        dealsPage++;
        return Observable.create(emitter -> {
            wsGetDealYouLove.setObservableEmitter(emitter);
            wsGetDealYouLove.setPerPage(PER_PAGE);
            wsGetDealYouLove.setPage(dealsPage);
            wsGetDealYouLove.fetchData(MODULE_DEALS_YOU_LOVE);
        });
    }

    public void onDealYouLoveMoreError() {
        dealsPage--;
    }

    /**
     * The editor's pick is the first item of its module. A module without items ends in an error,
     * because an Observable cannot carry null.
     */
    public Observable<ModuleItem> executeGetEditorPick() {
        return Observable.<ModuleResponse>create(emitter -> {
            wsGetEditorPick.setObservableEmitter(emitter);
            wsGetEditorPick.fetchData(MODULE_EDITOR_PICK);
        }).flatMap(response -> {
            if (response.getData() == null || response.getData().isEmpty()) {
                return Observable.<ModuleItem>error(new Throwable("No editor's pick"));
            }
            return Observable.just(response.getData().get(0));
        });
    }

    public Observable<PickedRestaurantResponse> executeGetNewToBook() {
        newToBookPage = 1;
        return Observable.create(emitter -> {
            wsGetNewToBook.setObservableEmitter(emitter);
            wsGetNewToBook.setPerPage(PER_PAGE);
            wsGetNewToBook.setPage(newToBookPage);
            wsGetNewToBook.fetchData(MODULE_NEW_TO_BOOK);
        });
    }

    public Observable<PickedRestaurantResponse> executeLoadNewToBookMore() {
        newToBookPage++;
        return Observable.create(emitter -> {
            wsGetNewToBook.setObservableEmitter(emitter);
            wsGetNewToBook.setPerPage(PER_PAGE);
            wsGetNewToBook.setPage(newToBookPage);
            wsGetNewToBook.fetchData(MODULE_NEW_TO_BOOK);
        });
    }

    public void onNewToBookMoreError() {
        newToBookPage--;
    }
}
