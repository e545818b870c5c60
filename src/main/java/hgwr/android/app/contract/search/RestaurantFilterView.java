package hgwr.android.app.contract.search;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface RestaurantFilterView extends Presenter {

    /**
     * cuisinePrefs is a single String here but a List<String> in searchFilteredDeals and
     * applyFilters.
     */
    void showFilterSearch(String cuisinePrefs, String sortBy, double nearbyMaxLat, double nearbyMaxLng, float nearbyRadius, List<String> cuisineList, List<String> searchAreaList, List<String> searchTagList, List<String> searchBrandList, long requestNumberOfTimeSlot);

    void searchFilteredDeals(AppConstants.DealType dealType, String sortBy, double nearbyMaxLat, double nearbyMaxLng, float nearbyRadius, List<String> cuisinePrefs, List<String> searchAreaList, List<String> searchTagList, List<String> searchBrandList);

    /**
     * sortBy and sortByDes are adjacent Strings, so swapping them still compiles.
     */
    void applyFilters(List<String> cuisinePrefs, List<String> searchAreaList, List<String> searchTagList, List<String> searchBrandList, String sortBy, String sortByDes, String message);

    void showFilterLoading();

    void showFilterReset();
}
