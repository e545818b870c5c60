package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.mvp.data.RestaurantSearchResult;

import java.util.List;

public interface RestaurantListView extends BaseView {
    void showAutoComplete(RestaurantsAutoCompleteResponse restaurantsAutoCompleteResponse, String error);

    void showRestaurantSearchResult(RestaurantSearchResult restaurantSearchResult, int page, String error);

    /**
     * showRestaurantsPage and showRestaurantsPaged share one signature, so a call to either
     * compiles.
     */
    void showRestaurantsPage(List<RestaurantDetailItem> items, int pageNumber, String error);

    /**
     * The four callbacks taking List<RestaurantDetailItem> and a String share one signature and
     * differ only by name.
     */
    void showFavoriteRestaurants(List<RestaurantDetailItem> items, String error);

    void showRestaurantsPaged(List<RestaurantDetailItem> items, int pageNumber, String error);

    void showRestaurants(List<RestaurantDetailItem> items, String error);

    void showNearbyRestaurants(List<RestaurantDetailItem> items, String error);

    void showRestaurantResults(List<RestaurantDetailItem> items, String error);
}
