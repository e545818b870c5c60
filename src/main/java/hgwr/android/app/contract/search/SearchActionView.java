package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.Presenter;

public interface SearchActionView extends Presenter {
    void loadRecentAndTrendingSearches(String keyword);

    /**
     * Same signature as loadRecentAndTrendingSearches, so only the method name separates them.
     */
    void saveRecentSearch(String keyword);
}
