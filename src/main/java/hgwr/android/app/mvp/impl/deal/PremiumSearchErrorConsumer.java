package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * PremiumSearchErrorConsumer handles an error while loading the next premium page
 */
public final class PremiumSearchErrorConsumer implements Consumer {
    /**
     * These are the arguments of one premium search, kept so a failed next-page request can still
     * run the normal search with the original query, page and filters.
     */
    public final RestaurantSearchPresenter presenter;
    public final String keyword;
    public final String queryKey;
    public final double latitude;
    public final double longitude;
    public final int pageIndex;
    public final int pageSize;
    public final float priceLevel;
    public final List cuisines;
    public final List buildingNames;
    public final List tags;
    public final List excludeTags;

    /**
     * initialising for top variables
     * @param presenter search presenter
     * @param keyword key word for the result
     * @param queryKey query key for the results
     * @param latitude latitude
     * @param longitude longitude
     * @param pageIndex pageIndex
     * @param pageSize pagesize
     * @param priceLevel price level
     * @param cuisines cuisines
     * @param buildingNames buildings
     * @param tags tags
     * @param excludeTags excluded tags
     */
    public PremiumSearchErrorConsumer(RestaurantSearchPresenter presenter,
                               String keyword,
                               String queryKey,
                               double latitude,
                               double longitude,
                               int pageIndex,
                               int pageSize,
                               float priceLevel,
                               List cuisines,
                               List buildingNames,
                               List tags,
                               List excludeTags) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.queryKey = queryKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.priceLevel = priceLevel;
        this.cuisines = cuisines;
        this.buildingNames = buildingNames;
        this.tags = tags;
        this.excludeTags = excludeTags;
    }

    @Override
    public final void accept(Object o) throws Exception
    {
        // The cast to Throwable hands off to the presenter, which runs the normal search instead
        // of showing the error.
        presenter.onPremiumPageFailed(keyword, queryKey, latitude, longitude, pageIndex, pageSize, priceLevel,
                cuisines, buildingNames, tags, excludeTags, (Throwable)o);
    }
}
