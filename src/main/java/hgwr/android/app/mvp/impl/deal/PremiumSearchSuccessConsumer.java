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
     * initialising
     * @param presenter search presenter
     * @param keyword restaurants keyword
     * @param queryKey query key
     * @param latitude latitude
     * @param longitude longitude
     * @param pageIndex page index
     * @param pageSize pagesize
     * @param priceLevel price level
     * @param cuisines cuisines
     * @param buildingNames building names
     * @param tags tags
     * @param excludeTags exclude tags
     */
    public PremiumSearchSuccessConsumer(RestaurantSearchPresenter presenter,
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
                                 List excludeTags)
    {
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
        // The emitted item arrives as Object. Anything other than a RestaurantsResponse fails the
        // cast, and the ClassCastException is thrown from accept.
        this.presenter.onPremiumPageReceived(keyword, queryKey, latitude, longitude, pageIndex, pageSize, priceLevel, cuisines, buildingNames, tags, excludeTags, (RestaurantsResponse) o);
    }
}
