package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;

import java.util.List;

/**
 * Success counterpart of LoadFailureConsumer. It keeps the same search arguments and forwards
 * them, with the RestaurantsResponse, to onPremiumPageLoaded.
 */
public final class RestaurantsResultConsumer implements Consumer {
  public final RestaurantSearchPresenter presenter;
  
  public final String keyword;
  
  public final String location;
  
  public final double latitude;
  
  public final double longitude;
  
  public final int offset;
  
  public final int limit;
  
  public final float radius;
  
  /**
   * Kept by reference like the other lists. Changes the caller makes before accept runs are seen
   * by onPremiumPageLoaded.
   */
  public final List cuisineIds;
  
  public final List areaIds;
  
  public final List priceIds;
  
  public final List tagIds;
  
  public RestaurantsResultConsumer(RestaurantSearchPresenter presenter, String keyword, String location, double latitude, double longitude, int offset, int limit, float radius, List cuisineIds, List areaIds, List priceIds, List tagIds) {
    this.presenter = presenter;
    this.keyword = keyword;
    this.location = location;
    this.latitude = latitude;
    this.longitude = longitude;
    this.offset = offset;
    this.limit = limit;
    this.radius = radius;
    this.cuisineIds = cuisineIds;
    this.areaIds = areaIds;
    this.priceIds = priceIds;
    this.tagIds = tagIds;
  }
  
  @Override
  public final void accept(Object paramObject) throws Exception {
    this.presenter.onPremiumPageLoaded(this.keyword, this.location, this.latitude, this.longitude, this.offset, this.limit, this.radius, this.cuisineIds, this.areaIds, this.priceIds, this.tagIds, (RestaurantsResponse)paramObject);
  }
}
