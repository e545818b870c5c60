package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;

import java.util.List;

/**
 * PremiumSearchSuccessConsumer handles the success for the next premium page
 */
public final class PremiumSearchSuccessConsumer implements Consumer {
    /**
     * These are the arguments of one premium search, held so a next-page result can continue the
     * chain with them. The lists are stored by reference, so later changes by the caller show
     * here.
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
     * initialising
     * @param presenter search presenter
     * @param keyword restaurants keyword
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
    public PremiumSearchSuccessConsumer(RestaurantSearchPresenter presenter,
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
                                 List deals)
    {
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
        // The emitted item arrives as Object. Anything other than a RestaurantsResponse fails the
        // cast, and the ClassCastException is thrown from accept.
        this.presenter.onPremiumPageReceived(keyword, sortBy, latitude, longitude, minPrice, maxPrice, radius, cuisines, neighbourhoods, goodFors, deals, (RestaurantsResponse) o);
    }
}
