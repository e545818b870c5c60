/*
 * Presenter contract for deal searches by keyword or deal type, applying filters, loading more
 * deals and rolling a page back.
 */
package hgwr.android.app.contract.search;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface RestaurantFilterView extends Presenter {

    /**
     * The four List<String> filters sit next to each other, so swapping them still compiles.
     */
    void searchDealsByKeyword(String keyword, String sortBy, double latitude, double longitude, float distance, List<String> cuisines, List<String> neighbourhoods, List<String> goodFors, List<String> dealTypes, long validDate);

    /**
     * Takes the same filter lists as searchDealsByKeyword but is keyed by AppConstants.DealType
     * and has no validDate.
     */
    void searchFilteredDeals(AppConstants.DealType dealType, String sortBy, double latitude, double longitude, float distance, List<String> cuisines, List<String> neighbourhoods, List<String> goodFors, List<String> dealTypes);

    /**
     * sortBy and validDate are adjacent Strings, so swapping them still compiles.
     */
    void applyFilters(List<String> dealTypes, List<String> neighbourhoods, List<String> cuisines, List<String> goodFors, String sortBy, String validDate, String keyword);

    void rollbackPage();

    void loadMoreDeals();
}
