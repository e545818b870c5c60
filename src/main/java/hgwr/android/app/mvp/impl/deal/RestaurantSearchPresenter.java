package hgwr.android.app.mvp.impl.deal;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.response.module.PickedRestaurantResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.model.search_filter.SearchFilterRestaurantModelImpl;
import hgwr.android.app.storage.appsetting.AppSettingPreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.search.RestaurantSearchView;
import hgwr.android.app.contract.search.RestaurantListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RestaurantSearchPresenter presents the data
 * for a restaurant search and filter.
 * this is the connection between the view and their models.
 * When promoted search is enabled, premium restaurants are collected first
 * and placed ahead of the normal search results.
 */
public class RestaurantSearchPresenter
        extends BasePresenter<SearchFilterRestaurantModelImpl, RestaurantListView>
        implements RestaurantSearchView {
    /**
     * Premium restaurants gathered across premium pages for the current promoted search. The list
     * is cleared whenever a nearby search starts, so every later merge and dedupe works against
     * what the current promoted search collected.
     */
    List<RestaurantDetailItem> allRestaurants;

    public RestaurantSearchPresenter(RestaurantListView view) {
        super(view);
        this.allRestaurants = new ArrayList<>();
        model = new SearchFilterRestaurantModelImpl();
    }

    /**
     * Removes items from the given search results that are already in the collected premium list
     * @param restaurants restaurants
     */
    private void removeAlreadyShown(List<RestaurantDetailItem> restaurants) {
        // Items match through List.contains, so a search item is dropped when it equals() a
        // collected premium item. Each check scans allRestaurants, so the cost grows with both
        // list sizes. Removing through the iterator avoids the ConcurrentModificationException
        // that removing through the list mid-loop would throw.
        Iterator<RestaurantDetailItem> iterator = restaurants.iterator();
        while (iterator.hasNext()){
            RestaurantDetailItem restaurantDetailItem = iterator.next();      //Get a reference to the current element
            if (allRestaurants.contains(restaurantDetailItem)) {  //Boolean check for the element to remove
                iterator.remove();
            }
        }
    }

    /**
     * fires the restaurants for a search
     * @param keyword search keyword
     * @param sortBy sort by
     * @param lat lat
     * @param lon lon
     * @param minPrice min price
     * @param maxPrice max price
     * @param radius radius
     * @param cuisineIds cuisine ids
     * @param neighbourhoods neighbourhoods
     * @param goodFors good fors
     * @param deals deals
     */
    private void searchRestaurants(String keyword,
                                   String sortBy,
                                   double lat,
                                   double lon,
                                   int minPrice,
                                   int maxPrice,
                                   float radius,
                                   List<String> cuisineIds,
                                   List<String> neighbourhoods,
                                   List<String> goodFors,
                                   List<String> deals) {
        Disposable subscription =
                model.executeSearchAndFilter(
                        keyword,
                        sortBy,
                        lat,
                        lon,
                        minPrice,
                        maxPrice,
                        radius,
                        cuisineIds,
                        neighbourhoods,
                        goodFors,
                        deals)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    // This runs before the merge, so the collected premium items
                                    // are not yet in the response when sortOptions is called.
                                    response.sortOptions();
                                    // The merge happens only when premium items exist. Duplicates
                                    // are removed first, so a premium restaurant also returned by
                                    // the normal search appears once, as the collected copy that
                                    // carries the premium flag.
                                    if(allRestaurants.size() > 0) {
                                        removeAlreadyShown(response.getRestaurants());
                                        response.addRestaurantsAtStart(allRestaurants);
                                    }
                                    view.showRestaurantSearchResult(response, response.getTotal(), null);
                                },
                                throwable -> {
                                    // On failure the view gets null results, a zero total and the
                                    // throwable's message.
                                    view.showRestaurantSearchResult(null, 0, throwable.getMessage());
                                });
        // The subscription is kept in disposables, the same container cancel() acts on.
        disposables.add(subscription);
    }

    /**
     * searches the next page of the premium query
     * @param keyword keyword
     * @param sortBy sort by
     * @param lat lat
     * @param lon lon
     * @param minPrice min price
     * @param maxPrice max price
     * @param radius radius
     * @param cuisineIds cuisine ids
     * @param neighbourhoods neighbourhoods
     * @param goodFors good fors
     * @param deals deals
     */
    private void searchNextPremiumPage(String keyword,
                                       String sortBy,
                                       double lat,
                                       double lon,
                                       int minPrice,
                                       int maxPrice,
                                       float radius,
                                       List<String> cuisineIds,
                                       List<String> neighbourhoods,
                                       List<String> goodFors,
                                       List<String> deals) {
        // findNextPremiumRestaurantSearch takes no search arguments. They are handed to the
        // consumers only so that the closing normal search runs with the original query and
        // filters.
        Disposable subscription =
                model.findNextPremiumRestaurantSearch()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PremiumSearchSuccessConsumer(this, keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals),
                        new PremiumSearchErrorConsumer(this, keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals));
        disposables.add(subscription);
    }


    /**
     * Searches the data of the premium
     * @param keyword keyword
     * @param sortBy sort by
     * @param lat lat
     * @param lon lon
     * @param minPrice min price
     * @param maxPrice max price
     * @param radius radius
     * @param cuisineIds cuisine ids
     * @param neighbourhoods neighbourhoods
     * @param goodFors good fors
     * @param deals deals
     */
    private void searchPromotedRestaurants(String keyword,
                                          String sortBy,
                                          double lat,
                                          double lon,
                                          int minPrice,
                                          int maxPrice,
                                          float radius,
                                          List<String> cuisineIds,
                                          List<String> neighbourhoods,
                                          List<String> goodFors,
                                          List<String> deals) {
        // This is the first premium request. Results go to RestaurantsResultConsumer and failures
        // to LoadFailureConsumer, and each carries the full argument set for the follow-up step.
        Disposable subscription =
                model.findPremiumRestaurantSearch(keyword,
                        sortBy,
                        lat,
                        lon,
                        minPrice,
                        maxPrice,
                        radius,
                        cuisineIds,
                        neighbourhoods,
                        goodFors,
                        deals)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RestaurantsResultConsumer(this, keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals),
                                new LoadFailureConsumer(this, keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals));
        disposables.add(subscription);
    }

    /**
     * Handles a page of premium restaurants: collects it and fetches the next premium page,
     * or runs the normal search once all premium restaurants are collected
     * @param keyword keyword
     * @param sortBy sort by
     * @param lat lat
     * @param lon lon
     * @param minPrice min price
     * @param maxPrice max price
     * @param radius radius
     * @param cuisineIds cuisine ids
     * @param neighbourhoods neighbourhoods
     * @param goodFors good fors
     * @param deals deals
     */
    public void onPremiumPageLoaded(String keyword,
                                    String sortBy,
                                    double lat,
                                    double lon,
                                    int minPrice,
                                    int maxPrice,
                                    float radius,
                                    List cuisineIds,
                                    List neighbourhoods,
                                    List goodFors,
                                    List deals,
                                    RestaurantsResponse response)
            throws Exception
    {
        // The stop test runs before this page is added. With a total of 25 and premium pages of 10
        // items, pages bring the list to 10, 20 and then 25. The next page's response then finds
        // 25 >= 25, so its items are discarded and the normal search runs. A total of 0 goes
        // straight to the normal search.
        if(allRestaurants.size() >= response.getTotal()) {
            searchRestaurants(keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals);
        } else {
            List<RestaurantDetailItem> restaurants = response.getRestaurants();
            for (RestaurantDetailItem restaurantDetailItem : restaurants) {
                // Items are flagged before being stored, so every collected item carries the
                // premium flag into the merged results.
                restaurantDetailItem.setPremium(true);
            }

            allRestaurants.addAll(restaurants);
            // The arguments pass through unchanged.
            searchNextPremiumPage(keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals);
        }
    }

    /**
     * Function is called when getting the failed response of premium
     * @param keyword keyword
     * @param sortBy sort by
     * @param lat lat
     * @param lon lon
     * @param minPrice min price
     * @param maxPrice max price
     * @param radius radius
     * @param cuisineIds cuisine ids
     * @param neighbourhoods neighbourhoods
     * @param goodFors good fors
     * @param deals deals
     */
    public void onPremiumPageError(String keyword,
                                   String sortBy,
                                   double lat,
                                   double lon,
                                   int minPrice,
                                   int maxPrice,
                                   float radius,
                                   List cuisineIds,
                                   List neighbourhoods,
                                   List goodFors,
                                   List deals,
                                   Throwable throwable)
            throws Exception
    {
        // A failed premium page falls back to the normal search. Premium items collected before
        // the failure stay in allRestaurants and are still merged into that result.
        searchRestaurants(keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals);
    }

    @Override
    public void loadAutoComplete(String key, boolean forcePremium, LocationModel model) {
        Disposable subscription =
                this.model.executeAutoComplete(key, false, model)
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe((RestaurantsAutoCompleteResponse response) -> {
                                     // Results are sorted before they reach the view. On error the
                                     // view gets null and the message.
                                     response.sort();
                                     view.showAutoComplete(response, null);
                                 },
                                 throwable -> view.showAutoComplete(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreSearchResults() {
        Disposable subscription =
                model.executeLoadMore()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((RestaurantsResponse response) -> {
                                    // Later pages are deduped against the premium list, so a
                                    // restaurant already shown through the merge is not repeated.
                                    // Premium items are not added again here.
                                    if(allRestaurants.size() > 0) {
                                        removeAlreadyShown(response.getRestaurants());
                                    }
                            view.showMoreSearchResults(response.getRestaurants(), null);
                                },
                                throwable -> view.showMoreSearchResults(null, throwable.getMessage()));
        disposables.add(subscription);

    }

    @Override
    public void initReservationParam(long date, int time, int pax) {
        model.initReservationParam(date, time, pax);
    }

    @Override
    public void loadMorePickedRestaurants(String key) {
        Disposable subscription =
                model.executeLoadPickedRestaurantMore(key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((PickedRestaurantResponse restaurantsResponse) -> view.showMorePickedRestaurants(RestaurantDetailItem.castFromNewToBookList(restaurantsResponse.getData()), null),
                                throwable -> view.showMorePickedRestaurants(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void rollbackPage() {
        model.onLoadMoreError();
    }

    @Override
    public void cancel() {
        // This acts on the same disposables container that every request in this presenter was
        // added to.
        disposables.clear();
    }

    @Override
    public void rollbackCuisinePage() {
        model.onCuisineLoadMoreError();
    }

    @Override
    public void loadRestaurantsWithCuisine(String key,
                                  String sortBy,
                                  int minPrice,
                                  int maxPrice,
                                  float radius,
                                  List<String> cuisineIds,
                                  List<String> neighbourhoods,
                                  List<String> goodFors,
                                  List<String> deals) {
        // A failed load reports a zero total alongside the message, matching the other paged
        // calls.
        Disposable subscription
                = model.executeGetRestaurantWithCuisineList(
                key,
                sortBy,
                minPrice,
                maxPrice,
                radius,
                cuisineIds,
                neighbourhoods,
                goodFors,
                deals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RestaurantsResponse restaurantsResponse) -> view.showRestaurantsPage(restaurantsResponse.getRestaurants(), restaurantsResponse.getTotal(), null),
                        throwable -> view.showRestaurantsPage(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadRestaurantsWithBuildingName(String buildingName, String sortBy, int minPrice, int maxPrice, float distance, List<String> cuisineIds, List<String> neighbourhoods, List<String> goodFors, List<String> deals) {
        Disposable subscription
                = model.executeGetRestaurantWithBuildingName(buildingName, sortBy, minPrice, maxPrice, distance, cuisineIds, neighbourhoods, goodFors, deals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RestaurantsResponse restaurantsResponse) -> view.showRestaurantsPage(restaurantsResponse.getRestaurants(), restaurantsResponse.getTotal(), null),
                        throwable -> view.showRestaurantsPage(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void searchAndFilter(String keyword, String sortBy, double lat, double lon, int minPrice, int maxPrice, float radius, List<String> cuisineIds, List<String> neighbourhoods, List<String> goodFors, List<String> deals) {
        // TextUtils.isEmpty treats null and "" alike, so a missing keyword always takes the plain
        // search, even with promoted search on.
        if (AppSettingPreference.getInstance().isPromotedSearch() && !TextUtils.isEmpty(keyword)) {
            // The list is cleared before the premium chain starts, so items from an earlier
            // keyword are neither deduped against nor merged into this search.
            allRestaurants.clear();
            this.searchPromotedRestaurants(keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals);
        } else {
            allRestaurants.clear();
            this.searchRestaurants(keyword, sortBy, lat, lon, minPrice, maxPrice, radius, cuisineIds, neighbourhoods, goodFors, deals);
        }
    }

    @Override
    public void loadMoreRestaurantsWithCuisine() {
        Disposable subscription  =
                model.executeLoadRestaurantWithCuisineMore()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((RestaurantsResponse restaurantsResponse) -> {
                                    view.showMoreRestaurantsWithCuisine(restaurantsResponse.getRestaurants(), null);
                                },
                                throwable -> view.showMoreRestaurantsWithCuisine(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreRestaurantsWithBuildingName() {
        Disposable subscription  =
                model.executeLoadRestaurantWithBuildingNameMore()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((RestaurantsResponse restaurantsResponse) -> {
                            view.showMoreRestaurantsWithBuildingName(restaurantsResponse.getRestaurants(), null);
                        },
                                throwable -> view.showMoreRestaurantsWithBuildingName(null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadPickedRestaurants(String identifier) {
        Disposable subscription
                = model.executeGetPickedRestaurantList(identifier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PickedRestaurantResponse rsp) ->
                                view.showPickedRestaurants(RestaurantDetailItem.castFromNewToBookList(rsp.getData()), rsp.getTotal(), null),
                        throwable -> view.showPickedRestaurants(null, 0, throwable.getMessage()));

        disposables.add(subscription);
    }

    /**
     * This follows the same stop rule as onPremiumPageLoaded. PremiumSearchSuccessConsumer calls
     * it for pages fetched by findNextPremiumRestaurantSearch.
     */
    public void onPremiumPageReceived(String keyword,
                                      String sortBy,
                                      double latitude,
                                      double longitude,
                                      int minPrice,
                                      int maxPrice,
                                      float radius,
                                      List cuisines,
                                      List neighbourhoods,
                                      List goodFors,
                                      List deals,
                                      RestaurantsResponse response)
            throws Exception
    {
        // once all premium restaurants are collected, run the normal search
        if(allRestaurants.size() >= response.getTotal()) {
            searchRestaurants(keyword, sortBy, latitude, longitude, minPrice, maxPrice, radius, cuisines, neighbourhoods, goodFors, deals);
        } else {
            List<RestaurantDetailItem> restaurants = response.getRestaurants();
            for (RestaurantDetailItem restaurantDetailItem : restaurants) {
                restaurantDetailItem.setPremium(true);
            }

            // add the item to list, then go to fetch the next page
            allRestaurants.addAll(restaurants);
            // go to search the next premium page
            searchNextPremiumPage(keyword, sortBy, latitude, longitude, minPrice, maxPrice, radius, cuisines, neighbourhoods, goodFors, deals);
        }
    }

    /**
     * PremiumSearchErrorConsumer calls this. Collected premium items are kept and merged into the
     * fallback search, and the error itself never reaches the view.
     */
    public void onPremiumPageFailed(String keyword, String sortBy, double latitude, double longitude, int minPrice, int maxPrice, float radius, List cuisines, List neighbourhoods, List goodFors, List deals, Throwable throwable)
            throws Exception{
        // the premium search failed, fall back to the normal search
        searchRestaurants(keyword, sortBy, latitude, longitude, minPrice, maxPrice, radius, cuisines, neighbourhoods, goodFors, deals);
    }

    @Override
    public void initReservationParam(long date, int time, int pax, boolean isReservationFilter) {
        model.initReservationParam(date, time, pax, isReservationFilter);
    }
}
