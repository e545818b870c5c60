/*
 * Unwraps the trending-search payload. The response nests the list and its total inside
 * trendingSearch, and getData returns that list, or null when the wrapper is absent.
 */
package hgwr.android.app.domain.response.search;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class TrendingSearchResponse extends BaseResponse {
    TrendingSearchWrap trendingSearch;

    class TrendingSearchWrap {
        List<TrendingItemData> data;
        int total;
    }

    public List<TrendingItemData> getData() {
        return this.trendingSearch != null ? this.trendingSearch.data : null;
    }
}
