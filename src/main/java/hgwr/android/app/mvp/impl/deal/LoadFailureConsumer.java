/*
 * Carries one search's parameters into an RxJava error callback. When the request fails, the
 * presenter's onPremiumPageError receives the same keyword, sort, location, price, radius and
 * filter lists that started it, plus the failure.
 */
package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class LoadFailureConsumer implements Consumer {
  public final RestaurantSearchPresenter presenter;
  
  public final String keyword;
  
  public final String sortBy;
  
  public final double latitude;
  
  public final double longitude;
  
  public final int minPrice;
  
  public final int maxPrice;
  
  public final float radius;
  
  public final List cuisineIds;
  
  public final List neighbourhoods;
  
  public final List goodFors;
  
  public final List deals;
  
  public LoadFailureConsumer(RestaurantSearchPresenter presenter, String keyword, String sortBy, double latitude, double longitude, int minPrice, int maxPrice, float radius, List cuisineIds, List neighbourhoods, List goodFors, List deals) {
    this.presenter = presenter;
    this.keyword = keyword;
    this.sortBy = sortBy;
    this.latitude = latitude;
    this.longitude = longitude;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
    this.radius = radius;
    this.cuisineIds = cuisineIds;
    this.neighbourhoods = neighbourhoods;
    this.goodFors = goodFors;
    this.deals = deals;
  }
  
  @Override
  public final void accept(Object paramObject) throws Exception {
    // The raw Consumer type lets any object in. Anything that is not a Throwable fails this cast
    // with a ClassCastException before the presenter is called.
    this.presenter.onPremiumPageError(this.keyword, this.sortBy, this.latitude, this.longitude, this.minPrice, this.maxPrice, this.radius, this.cuisineIds, this.neighbourhoods, this.goodFors, this.deals, (Throwable)paramObject);
  }
}
