/*
 * BaseView callbacks for restaurant autocomplete, search results and paged listings, including
 * picked, cuisine and building-name pages, each ending in an error string.
 */
package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.mvp.data.RestaurantSearchResult;

import java.util.List;

public interface RestaurantListView extends BaseView {
    void showAutoComplete(RestaurantsAutoCompleteResponse restaurantsAutoCompleteResponse, String error);

    /**
     * Takes a whole RestaurantSearchResult plus a separate int total.
     */
    void showRestaurantSearchResult(RestaurantSearchResult restaurantSearchResult, int total, String error);

    /**
     * showRestaurantsPage and showPickedRestaurants share one signature, so a call to either
     * compiles.
     */
    void showRestaurantsPage(List<RestaurantDetailItem> items, int total, String error);

    /**
     * The show-more callbacks here carry only a list and an error, with no total, unlike
     * showRestaurantsPage and showPickedRestaurants.
     */
    void showMoreSearchResults(List<RestaurantDetailItem> items, String error);

    void showPickedRestaurants(List<RestaurantDetailItem> items, int total, String error);

    void showMorePickedRestaurants(List<RestaurantDetailItem> items, String error);

    void showMoreRestaurantsWithCuisine(List<RestaurantDetailItem> items, String error);

    /**
     * Same signature as the other show-more callbacks.
     */
    void showMoreRestaurantsWithBuildingName(List<RestaurantDetailItem> items, String error);
}
