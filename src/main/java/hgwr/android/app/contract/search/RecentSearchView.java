/*
 * BaseView callbacks for saving a recent search and for showing recent and trending search lists.
 */
package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.search.TrendingItemData;
import hgwr.android.app.storage.local.data.RecentSearchItemData;

import java.util.List;

public interface RecentSearchView extends BaseView {
    /**
     * The save outcome arrives only as the error string, with no item returned.
     */
    void onRecentSearchSaved(String error);

    void showRecentSearches(List<RecentSearchItemData> items, String error);

    void showTrendingSearches(List<TrendingItemData> trendingItemDataList, String theTrendingSearchError);
}
