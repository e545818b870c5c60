/*
 * Presenter contract for restaurant search: reservation parameters, autocomplete, and filtered
 * search plus picked, cuisine and building-name listings, each with a load-more call, along with
 * two page rollbacks and cancel.
 */
package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.model.LocationModel;

import java.util.List;

public interface RestaurantSearchView extends Presenter {
    /**
     * Overloaded by the four-argument form that adds the boolean isReservationFilter; both take
     * date as long and time and pax as int, so swapping time and pax still compiles.
     */
    void initReservationParam(long date, int time, int pax);

    void loadPickedRestaurants(String identifier);

    /**
     * Both load and loadMore for picked restaurants take the identifier, while the cuisine,
     * building-name and search load-more calls take no arguments.
     */
    void loadMorePickedRestaurants(String identifier);

    /**
     * loadRestaurantsWithCuisine and loadRestaurantsWithBuildingName take identical parameter
     * lists, so a call to either compiles.
     */
    void loadRestaurantsWithCuisine(String cuisine, String sortBy, int minPrice, int maxPrice, float distance, List<String> cuisines, List<String> neighbourhoods, List<String> goodFors, List<String> deals);

    void initReservationParam(long date, int time, int pax, boolean isReservationFilter);

    void loadRestaurantsWithBuildingName(String buildingName, String sortBy, int minPrice, int maxPrice, float distance, List<String> cuisines, List<String> neighbourhoods, List<String> goodFors, List<String> deals);

    void loadMoreRestaurantsWithCuisine();

    void rollbackPage();

    void rollbackCuisinePage();

    void loadMoreSearchResults();

    void loadMoreRestaurantsWithBuildingName();

    void loadAutoComplete(String keyword, boolean forcePremium, LocationModel location);

    /**
     * Four List<String> arguments end the list, so the cuisine, neighbourhood, good-for and deal
     * lists compile in any order.
     */
    void searchAndFilter(String keyword, String sortBy, double latitude, double longitude, int minPrice, int maxPrice, float distance, List<String> cuisines, List<String> neighbourhoods, List<String> goodFors, List<String> deals);

    void cancel();
}
