package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * PremiumSearchErrorConsumer handles an error while loading the next premium page
 */
public final class PremiumSearchErrorConsumer implements Consumer {
    /**
     * These are the arguments of one premium search, kept so a failed next-page request can still
     * run the normal search with the original query and filters.
     */
    public final RestaurantSearchPresenter presenter;
    public final String keyword;
    public final String sortBy;
    public final double latitude;
    public final double longitude;
    public final int minPrice;
    public final int maxPrice;
    public final float radius;
    public final List cuisines;
    public final List neighbourhoods;
    public final List goodFors;
    public final List deals;

    /**
     * initialising for top variables
     * @param presenter search presenter
     * @param keyword key word for the result
     * @param sortBy sort by
     * @param latitude latitude
     * @param longitude longitude
     * @param minPrice min price
     * @param maxPrice max price
     * @param radius radius
     * @param cuisines cuisines
     * @param neighbourhoods neighbourhoods
     * @param goodFors good fors
     * @param deals deals
     */
    public PremiumSearchErrorConsumer(RestaurantSearchPresenter presenter,
                               String keyword,
                               String sortBy,
                               double latitude,
                               double longitude,
                               int minPrice,
                               int maxPrice,
                               float radius,
                               List cuisines,
                               List neighbourhoods,
                               List goodFors,
                               List deals) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.sortBy = sortBy;
        this.latitude = latitude;
        this.longitude = longitude;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.radius = radius;
        this.cuisines = cuisines;
        this.neighbourhoods = neighbourhoods;
        this.goodFors = goodFors;
        this.deals = deals;
    }

    @Override
    public final void accept(Object o) throws Exception
    {
        // The cast to Throwable hands off to the presenter, which runs the normal search instead
        // of showing the error.
        presenter.onPremiumPageFailed(keyword, sortBy, latitude, longitude, minPrice, maxPrice, radius,
                cuisines, neighbourhoods, goodFors, deals, (Throwable)o);
    }
}
