package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.model.LocationModel;

import java.util.List;

public interface RestaurantSearchView extends Presenter {
    /**
     * requestNumberOfTimeSlot is a long here but an int in the result callbacks below.
     */
    void showSearchRadius(long requestNumberOfTimeSlot, int sortByDistance, int searchRadius);

    void showSearchSuggestion(String search_key);

    void showSearchKeyword(String search_key);

    /**
     * showSearchResults and showSearchResultsPage take identical parameter lists, so a call to
     * either compiles.
     */
    void showSearchResults(String filterRestaurant, String isNoti, int distance, int requestNumberOfTimeSlot, float requestNumberOfPax, List<String> pendingTimeSlotList, List<String> rejectTimeSlotList, List<String> cancelledTimeSlotList, List<String> confirmedTimeSlotList);

    void showSearchProgress(long defaultDateForResSearch, int currentSelectedSearchPax, int mSearchMode, boolean bulkAction);

    void showSearchResultsPage(String filterRestaurant, String isNoti, int distance, int requestNumberOfTimeSlot, float requestNumberOfPax, List<String> pendingTimeSlotList, List<String> rejectTimeSlotList, List<String> cancelledTimeSlotList, List<String> confirmedTimeSlotList);

    void showSearchNoResults();

    void rollbackPage();

    void showSearchCleared();

    void showSearchEmpty();

    void hideSearch();

    /**
     * isNoti is a boolean here but a String in the other search callbacks.
     */
    void showLocationSearch(String filterRestaurant, boolean isNoti, LocationModel locationModel);

    /**
     * Four List<String> arguments end the list, so the pending, reject, cancelled and confirmed
     * lists compile in any order.
     */
    void showSearchNearby(String filterRestaurant, String isNoti, double defaultLatitude, double defaultLongitude, int distance, int requestNumberOfTimeSlot, float requestNumberOfPax, List<String> pendingTimeSlotList, List<String> rejectTimeSlotList, List<String> cancelledTimeSlotList, List<String> confirmedTimeSlotList);

    void cancel();
}
