/*
 * Builds and runs restaurant search requests for a search-and-filter screen, wrapping each request
 * in an RxJava Observable that configures a request object and starts the fetch only on
 * subscription. The public execute and find methods first store the caller's filters in fields.
 * initCommonParam then copies those fields onto a request object: sort, price band, radius,
 * location and list filters. Separate page counters track paging for term search, cuisine or
 * building lists, promoted results and picked restaurants. The load-more methods reuse the stored
 * filters, and the error callbacks roll a counter back after a failed page.
 */
package hgwr.android.app.mvp.model.search_filter;

import io.reactivex.Observable;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.module.PickedRestaurantResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.restapi.WSGetPickedRestaurant;
import hgwr.android.app.domain.restapi.WSRestaurants;
import hgwr.android.app.domain.restapi.WSRestaurantsAutoComplete;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.storage.utility.UtilityPreference;
import hgwr.android.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one long-lived request object per search kind, so repeated calls of the same kind
 * reconfigure the same object rather than building a new one.
 */
public class SearchFilterRestaurantModelImpl extends ResponseObserver {

    /**
     * The term search, cuisine or building lists, and promoted results each keep their own object,
     * so their filters and pages do not overwrite each other.
     */
    WSRestaurants wsRestaurantTermSearch, wsRestaurantWithCuisine, wsRestaurantPromotedTermSearch;
    WSRestaurantsAutoComplete wsRestaurantsAutoComplete;
    WSGetPickedRestaurant wsGetPickedRestaurant;
    //    For Load More
    int page = 1;
    /**
     * cuisinePage is shared by both the cuisine-list and building-name flows because both use
     * wsRestaurantWithCuisine.
     */
    int cuisinePage = 1;
    /**
     * Starts at 0 but is set to 1 by findPremiumRestaurantSearch, so the first next-page call
     * after that asks for page 2.
     */
    int premiumPage = 0;
    int pickedRestaurantPage = 1;

    /**
     * Filter state from the most recent execute or find call, read lazily by the Observable
     * lambdas when they are subscribed, not when they are created.
     */
    long dateParam;
    List<String> cuisineConstList;
    int timeParam, paxParam;
    String termParam, sortByParam;
    Integer minPriceParam, maxPriceParam;
    Float distanceParam;
    double latitudeParam, longitudeParam;
    List<String> cuisineListParam;
    List<String> neighborhoodListParam;
    List<String> goodForListParam;
    List<String> dealListParam;

    String cuisineParam;
    String buildingNameParam;

    boolean isBookable;


    public SearchFilterRestaurantModelImpl() {
        // The cuisine names are read from preferences once here, so cuisines saved after
        // construction are not matched against search terms.
        this.cuisineConstList = UtilityPreference.getInstance().getCuisineList();
        wsRestaurantTermSearch = new WSRestaurants();
        wsRestaurantWithCuisine = new WSRestaurants();
        wsRestaurantPromotedTermSearch = new WSRestaurants();
        wsRestaurantsAutoComplete = new WSRestaurantsAutoComplete();
        wsGetPickedRestaurant = new WSGetPickedRestaurant();
    }

    /**
     * Resets location, radius, booking and reverse-sort fields first so values from an earlier
     * request on the same shared object do not leak into this one.
     */
    private void initCommonParam(WSRestaurants wsRestaurants) {
        wsRestaurants.setFilterLatitude(null);
        wsRestaurants.setFilterLongitude(null);
        wsRestaurants.setFilterRadius(null);
        // Zero or negative booking date, time or pax means no booking filter and sends null.
        wsRestaurants.setFilterBookingDate(dateParam > 0 ? String.valueOf(dateParam) : null);
        wsRestaurants.setFilterBookingTimeslot(timeParam > 0 ? timeParam : null);
        wsRestaurants.setFilterBookingPax(paxParam > 0 ? paxParam : null);
        wsRestaurants.setIsSortReverse(null);

        // Coordinates are applied only when both are nonzero; a point with one zero coordinate is
        // treated as no location here.
        if (latitudeParam != 0 && longitudeParam != 0) {
            wsRestaurants.setFilterLatitude(latitudeParam);
            wsRestaurants.setFilterLongitude(longitudeParam);
        }

        // Any sort string other than the four known ones, including null, clears sortBy; Relevancy
        // alone keeps whatever sortBy the object already had.
        if ("Relevancy".equalsIgnoreCase(sortByParam)) {
            // Relevancy leaves the sort settings untouched
        } else if ("A-Z".equalsIgnoreCase(sortByParam)) {
            wsRestaurants.setSortBy("trading_name");
            wsRestaurants.setIsSortReverse(false);

        } else if ("Distance".equalsIgnoreCase(sortByParam)) {
            wsRestaurants.setSortBy("distance");
            wsRestaurants.setIsSortReverse(false);

        } else if ("Price".equalsIgnoreCase(sortByParam)) {
            wsRestaurants.setSortBy("avg_price");
            wsRestaurants.setIsSortReverse(false);

        } else {
            wsRestaurants.setSortBy(null);
        }

        // Maps a price band index to a lower bound: 0→1, 1→21, 2→41, 3→61. Any other index skips
        // the setter call entirely.
        if (minPriceParam != null) {
            if (minPriceParam == 0) {
                wsRestaurants.setFilterPriceLow(1);
            } else if (minPriceParam == 1) {
                wsRestaurants.setFilterPriceLow(21);
            } else if (minPriceParam == 2) {
                wsRestaurants.setFilterPriceLow(41);
            } else if (minPriceParam == 3) {
                wsRestaurants.setFilterPriceLow(61);
            }
        }

        // Upper bound per band index: 0→20, 1→40, 2→60, 3→5000, so minVal 1 with maxVal 2 requests
        // prices 21 to 60.
        if (maxPriceParam != null) {
            if (maxPriceParam == 0) {
                wsRestaurants.setFilterPriceHigh(20);
            } else if (maxPriceParam == 1) {
                wsRestaurants.setFilterPriceHigh(40);
            } else if (maxPriceParam == 2) {
                wsRestaurants.setFilterPriceHigh(60);
            } else if (maxPriceParam == 3) {
                wsRestaurants.setFilterPriceHigh(5000);
            }
        }

        // A radius is sent only with a positive distance and both coordinates set; distance 1.5
        // sends 1.5, while 2 or more sends 100000 as the all-distances choice.
        if (distanceParam != null && distanceParam > 0 && (latitudeParam != 0 && longitudeParam != 0)) {
            if (distanceParam >= 2) {
                // For all option
                wsRestaurants.setFilterRadius(100000.0F);
            } else {
                wsRestaurants.setFilterRadius(distanceParam);
            }
        } else {
            wsRestaurants.setFilterRadius(null);
        }

        // Multiple selections are joined with "|" into one filter value, and an empty or null list
        // sends null.
        if (cuisineListParam != null && cuisineListParam.size() > 0) {
            wsRestaurants.setFilterCuisine(AppUtils.joinList(cuisineListParam, "|"));
        } else {
            wsRestaurants.setFilterCuisine(null);
        }

        if (neighborhoodListParam != null && neighborhoodListParam.size() > 0) {
            wsRestaurants.setFilterNeighbourhood(AppUtils.joinList(neighborhoodListParam, "|"));
//            Setting neighborhood param clears the other location params unless sorting by distance
            if (!"Distance".equalsIgnoreCase(sortByParam)) {
                wsRestaurants.setFilterLatitude(null);
                wsRestaurants.setFilterLongitude(null);
                wsRestaurants.setFilterRadius(null);
            }
        } else {
            wsRestaurants.setFilterNeighbourhood(null);
        }

        if (goodForListParam != null && goodForListParam.size() > 0) {
            wsRestaurants.setFilterSuitableFor(AppUtils.joinList(goodForListParam, "|"));
        } else {
            wsRestaurants.setFilterSuitableFor(null);
        }
        if (dealListParam != null && dealListParam.size() > 0) {
            wsRestaurants.setFilterTableDbDealType(AppUtils.joinList(dealListParam, "|"));
        } else {
            wsRestaurants.setFilterTableDbDealType(null);
        }

        // Uses the term-search page counter for every object, so callers that page differently
        // must call setPage again after this method.
        wsRestaurants.setPage(page);
        wsRestaurants.setImageSizes(String.format("%dx%d", AppConstants.maxImageSize, AppConstants.maxImageSize));
    }

    /**
     * The bookable flag is set only on the three shared objects; cuisine-list, building and
     * per-cuisine requests later force it back to null.
     */
    public void initReservationParam(long date, int time, int pax, boolean isReservationFilter) {
        this.dateParam = date;
        this.timeParam = time;
        this.paxParam = pax;
        if (isReservationFilter) {
            wsRestaurantTermSearch.setFilterIsBookableTdb(isReservationFilter);
            wsRestaurantWithCuisine.setFilterIsBookableTdb(isReservationFilter);
            wsRestaurantPromotedTermSearch.setFilterIsBookableTdb(isReservationFilter);
        } else {
            wsRestaurantTermSearch.setFilterIsBookableTdb(null);
            wsRestaurantWithCuisine.setFilterIsBookableTdb(null);
            wsRestaurantPromotedTermSearch.setFilterIsBookableTdb(null);
        }

    }

    /**
     * Unlike the other overload, this one leaves the bookable flag on the shared objects as it
     * was.
     */
    public void initReservationParam(long date, int time, int pax) {
        this.dateParam = date;
        this.timeParam = time;
        this.paxParam = pax;

    }

    /**
     * Resets term paging, then prepares the main term search plus one request for each stored
     * cuisine name that filterContaining returns for the term.
     */
    private Observable<RestaurantSearchResult> processSearchAndFilter() {
        page = 1;
        List<String> filteredCuisineList = AppUtils.filterContaining(cuisineConstList, termParam);
        Observable<RestaurantsResponse> allRestaurantsListResponse = Observable.create(e -> {
            wsRestaurantTermSearch.setObservableEmitter(e);
            initCommonParam(wsRestaurantTermSearch);

            // Unlike initCommonParam, this applies coordinates when either one is nonzero and
            // forces sort by distance, overriding the sort chosen by the user.
            if (latitudeParam != 0 || longitudeParam != 0) {
                wsRestaurantTermSearch.setFilterLatitude(latitudeParam);
                wsRestaurantTermSearch.setFilterLongitude(longitudeParam);
                wsRestaurantTermSearch.setSortBy("distance");
            }

            wsRestaurantTermSearch.setPage(page);
            wsRestaurantTermSearch.setFilterTerm(termParam);
            wsRestaurantTermSearch.fetchRestaurants();
        });

        // With cuisine matches, a single result object gathers a cuisine option per response and
        // is filled with the term search's total and restaurants.
        if (filteredCuisineList != null && filteredCuisineList.size() > 0) {
            RestaurantSearchResult restaurantSearchResult = new RestaurantSearchResult();

            List<Observable<RestaurantsResponse>> cuisineRestaurantsListResponse = new ArrayList<>();
            for (String cuisine : filteredCuisineList) {
                // Each matching cuisine gets a fresh request object, so these parallel requests do
                // not share emitters with each other or with the main term search.
                cuisineRestaurantsListResponse.add(Observable.create(e -> {
                    WSRestaurants wsRestaurants = new WSRestaurants();
                    wsRestaurants.setFilterIsBookableTdb(null);
                    wsRestaurants.setObservableEmitter(e);
                    initCommonParam(wsRestaurants);

                    if (latitudeParam != 0 || longitudeParam != 0) {
                        wsRestaurants.setFilterLatitude(latitudeParam);
                        wsRestaurants.setFilterLongitude(longitudeParam);
                        wsRestaurants.setSortBy("distance");
                    }
                    wsRestaurants.setFilterCuisine(cuisine);
                    wsRestaurants.fetchRestaurants();
                }));
            }

            // merge subscribes to all cuisine requests together and emits responses in arrival
            // order, not list order.
            Observable<RestaurantsResponse> combinedCuisineObservable = Observable.merge(cuisineRestaurantsListResponse);

            return combinedCuisineObservable.flatMap((RestaurantsResponse restaurantsResponse) -> {

                // Cuisines with zero hits are dropped; for example, totals 5 and 0 for two
                // cuisines add just one option, with count 5.
                if (restaurantsResponse.getTotal() > 0) {
                    restaurantSearchResult.addOption(restaurantsResponse.getCuisine(), restaurantsResponse.getTotal());
                }

                return allRestaurantsListResponse.flatMap((RestaurantsResponse allRestaurantsResponse) -> {
                    restaurantSearchResult.setTotal(allRestaurantsResponse.getTotal());
                    restaurantSearchResult.setRestaurants(allRestaurantsResponse.getRestaurants());

                    return Observable.just(restaurantSearchResult);
                });
            });
        } else {
            // Without cuisine matches, the result holds just the term search's total and
            // restaurants, with no cuisine options.
            return allRestaurantsListResponse.flatMap((RestaurantsResponse allRestaurantsResponse) -> {
                RestaurantSearchResult restaurantSearchResult = new RestaurantSearchResult();
                restaurantSearchResult.setTotal(allRestaurantsResponse.getTotal());
                restaurantSearchResult.setRestaurants(allRestaurantsResponse.getRestaurants());

                return Observable.just(restaurantSearchResult);
            });
        }
    }

    /**
     * Both autocomplete overloads ask for details and at most 10 suggestions on the shared
     * autocomplete object; this one also passes the current location.
     */
    public Observable<RestaurantsAutoCompleteResponse> executeAutoComplete(String keyword, boolean showPremiumKeywords, LocationModel currentLocation) {
        return Observable.create(emitter -> {
            wsRestaurantsAutoComplete.setObservableEmitter(emitter);
            wsRestaurantsAutoComplete.setIncludeDetails(true);
            wsRestaurantsAutoComplete.setLimit(10);
            wsRestaurantsAutoComplete.fetchRestaurantsAutoComplete(keyword, showPremiumKeywords, currentLocation);
        });
    }

    public Observable<RestaurantsAutoCompleteResponse> executeAutoComplete(String keyword, boolean showPremiumKeywords) {
        return Observable.create(emitter -> {
            wsRestaurantsAutoComplete.setObservableEmitter(emitter);
            wsRestaurantsAutoComplete.setIncludeDetails(true);
            wsRestaurantsAutoComplete.setLimit(10);
            wsRestaurantsAutoComplete.fetchRestaurantsAutoComplete(keyword, showPremiumKeywords);
        });
    }

    /**
     * Stores every filter in fields before building the Observable, so a later load-more call
     * repeats this same search on the next page.
     */
    public Observable<RestaurantSearchResult> executeSearchAndFilter(String searchQuery, String sortByType, double latitude, double longitude, int minVal, int maxVal, float distance, List<String> selectedCuisineItems, List<String> selectedNeighborhoodItems, List<String> selectedGoodForItems, List<String> selectedDealItems) {
        termParam = searchQuery;
        sortByParam = sortByType;
        minPriceParam = minVal;
        maxPriceParam = maxVal;
        distanceParam = distance;
        latitudeParam = latitude;
        longitudeParam = longitude;
        cuisineListParam = selectedCuisineItems;
        neighborhoodListParam = selectedNeighborhoodItems;
        goodForListParam = selectedGoodForItems;
        dealListParam = selectedDealItems;

        return processSearchAndFilter();
    }

    /**
     * Resets the picked-restaurant page to 1 here, when the method is called, not when the
     * Observable is subscribed.
     */
    public Observable<PickedRestaurantResponse> executeGetPickedRestaurantList(String cuisine) {
        pickedRestaurantPage = 1;
        return Observable.create(emitter -> {
            wsGetPickedRestaurant.setPage(pickedRestaurantPage);
            wsGetPickedRestaurant.setObservableEmitter(emitter);
            wsGetPickedRestaurant.fetchData(cuisine);
        });
    }

    /**
     * Does not set coordinates, so any radius or distance sort uses the latitude and longitude
     * left from the last term or promoted search.
     */
    public Observable<RestaurantsResponse> executeGetRestaurantWithCuisineList(String cuisine, String sortByType, int minVal, int maxVal, float distance, List<String> selectedCuisineItems, List<String> selectedNeighborhoodItems, List<String> selectedGoodForItems, List<String> selectedDealItems) {
        cuisineParam = cuisine;
        sortByParam = sortByType;
        minPriceParam = minVal;
        maxPriceParam = maxVal;
        distanceParam = distance;
        cuisineListParam = selectedCuisineItems;
        neighborhoodListParam = selectedNeighborhoodItems;
        goodForListParam = selectedGoodForItems;
        dealListParam = selectedDealItems;

        cuisinePage = 1;
        return Observable.create(e -> {
            wsRestaurantWithCuisine.setObservableEmitter(e);
            initCommonParam(wsRestaurantWithCuisine);
            // These overrides follow initCommonParam because it sets the cuisine filter from the
            // selected list; here the single cuisine argument replaces it, and the bookable flag
            // is cleared.
            wsRestaurantWithCuisine.setFilterSecondaryStatus("open");
            wsRestaurantWithCuisine.setFilterIsBookableTdb(null);
            wsRestaurantWithCuisine.setFilterCuisine(cuisineParam);
            wsRestaurantWithCuisine.setPage(cuisinePage);
            wsRestaurantWithCuisine.fetchRestaurants();
        });
    }

    /**
     * Shares wsRestaurantWithCuisine and cuisinePage with the cuisine-list flow, so only one of
     * the two can be paged at a time.
     */
    public Observable<RestaurantsResponse> executeGetRestaurantWithBuildingName(String buildingName, String sortByType, int minVal, int maxVal, float distance, List<String> selectedCuisineItems, List<String> selectedNeighborhoodItems, List<String> selectedGoodForItems, List<String> selectedDealItems) {
        buildingNameParam = buildingName;
        sortByParam = sortByType;
        minPriceParam = minVal;
        maxPriceParam = maxVal;
        distanceParam = distance;
        cuisineListParam = selectedCuisineItems;
        neighborhoodListParam = selectedNeighborhoodItems;
        goodForListParam = selectedGoodForItems;
        dealListParam = selectedDealItems;

        cuisinePage = 1;
        return Observable.create(e -> {
            wsRestaurantWithCuisine.setObservableEmitter(e);
            initCommonParam(wsRestaurantWithCuisine);
            wsRestaurantWithCuisine.setFilterSecondaryStatus("open");
            wsRestaurantWithCuisine.setFilterIsBookableTdb(null);
            wsRestaurantWithCuisine.setFilterBuildingName(buildingNameParam);
            wsRestaurantWithCuisine.setPage(cuisinePage);
            wsRestaurantWithCuisine.fetchRestaurants();
        });
    }

    /**
     * The page counter advances at call time; if the request fails, onLoadMoreError must be called
     * so that retrying asks for the same page again.
     */
    public Observable<RestaurantsResponse> executeLoadMore() {
        page += 1;
        return Observable.create(e -> {
            wsRestaurantTermSearch.setObservableEmitter(e);
            initCommonParam(wsRestaurantTermSearch);
            wsRestaurantTermSearch.setFilterTerm(termParam);
            wsRestaurantTermSearch.setPage(page);
            wsRestaurantTermSearch.fetchRestaurants();
        });
    }

    /**
     * Advances the picked page at call time; the cuisine argument is passed straight to fetchData
     * and is not stored.
     */
    public Observable<PickedRestaurantResponse> executeLoadPickedRestaurantMore(String cuisineParam) {
        pickedRestaurantPage += 1;
        return Observable.create(emitter -> {
            wsGetPickedRestaurant.setPage(pickedRestaurantPage);
            wsGetPickedRestaurant.setObservableEmitter(emitter);
            wsGetPickedRestaurant.fetchData(cuisineParam);
        });
    }

    /**
     * Reuses cuisineParam saved by executeGetRestaurantWithCuisineList, so that method must have
     * run first.
     */
    public Observable<RestaurantsResponse> executeLoadRestaurantWithCuisineMore() {
        cuisinePage += 1;
        return Observable.create(e -> {
            wsRestaurantWithCuisine.setObservableEmitter(e);
            initCommonParam(wsRestaurantWithCuisine);
            wsRestaurantWithCuisine.setFilterSecondaryStatus("open");
            wsRestaurantWithCuisine.setFilterIsBookableTdb(null);
            wsRestaurantWithCuisine.setFilterCuisine(cuisineParam);
            wsRestaurantWithCuisine.setPage(cuisinePage);
            wsRestaurantWithCuisine.fetchRestaurants();
        });
    }

    /**
     * Reuses buildingNameParam saved by executeGetRestaurantWithBuildingName, and advances the
     * same cuisinePage counter.
     */
    public Observable<RestaurantsResponse> executeLoadRestaurantWithBuildingNameMore() {
        cuisinePage += 1;
        return Observable.create(e -> {
            wsRestaurantWithCuisine.setObservableEmitter(e);
            initCommonParam(wsRestaurantWithCuisine);
            wsRestaurantWithCuisine.setFilterSecondaryStatus("open");
            wsRestaurantWithCuisine.setFilterIsBookableTdb(null);
            wsRestaurantWithCuisine.setFilterBuildingName(buildingNameParam);
            wsRestaurantWithCuisine.setPage(cuisinePage);
            wsRestaurantWithCuisine.fetchRestaurants();
        });
    }

    /**
     * Undoes the increment made by executeLoadMore so the failed page can be requested again.
     */
    public void onLoadMoreError() {
        page -= 1;
    }

    /**
     * Undoes the increment made by either cuisine or building load-more, since both share
     * cuisinePage.
     */
    public void onCuisineLoadMoreError() {
        cuisinePage -= 1;
    }

    /**
     * Skips initCommonParam and only changes the page, relying on the filters
     * findPremiumRestaurantSearch already set on the promoted-search object.
     */
    public Observable<RestaurantsResponse> findNextPremiumRestaurantSearch() {
        premiumPage += 1;
        return Observable.create(e -> {
            wsRestaurantPromotedTermSearch.setObservableEmitter(e);
            wsRestaurantPromotedTermSearch.setPage(premiumPage);
            wsRestaurantPromotedTermSearch.fetchRestaurants();
        });
    }

    /**
     * Unlike the other methods, this one calls initCommonParam right away rather than inside the
     * lambda, so the filters are applied even before subscription.
     */
    public Observable<RestaurantsResponse> findPremiumRestaurantSearch(String searchQuery, String sortByType, double latitude, double longitude, int minVal, int maxVal, float distance, List<String> selectedCuisineItems, List<String> selectedNeighborhoodItems, List<String> selectedGoodForItems, List<String> selectedDealItems) {
        termParam = searchQuery;
        sortByParam = sortByType;
        minPriceParam = minVal;
        maxPriceParam = maxVal;
        distanceParam = distance;
        latitudeParam = latitude;
        longitudeParam = longitude;
        cuisineListParam = selectedCuisineItems;
        neighborhoodListParam = selectedNeighborhoodItems;
        goodForListParam = selectedGoodForItems;
        dealListParam = selectedDealItems;
        initCommonParam(wsRestaurantPromotedTermSearch);
        // Set after initCommonParam, which passes the term-search page, so this counter is not
        // what gets applied; the first next-page call then asks for page 2.
        premiumPage = 1;
        return Observable.create(e -> {
            wsRestaurantPromotedTermSearch.setObservableEmitter(e);
            wsRestaurantPromotedTermSearch.setFilterPremiumKeyword(termParam);
            wsRestaurantPromotedTermSearch.fetchRestaurants();
        });
    }

    @Override
    public void onResponse(Object t) {

    }
}
