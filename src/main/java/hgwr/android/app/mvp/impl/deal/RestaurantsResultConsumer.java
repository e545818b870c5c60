/*
 * Carries one search's parameters into an RxJava success callback. When a RestaurantsResponse
 * arrives, the presenter's onPremiumPageLoaded receives it together with the keyword, sort,
 * location, price, radius and filter lists that produced it. It mirrors LoadFailureConsumer field
 * for field.
 */
package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;

import java.util.List;

public final class RestaurantsResultConsumer implements Consumer {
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
  
  public RestaurantsResultConsumer(RestaurantSearchPresenter presenter, String keyword, String sortBy, double latitude, double longitude, int minPrice, int maxPrice, float radius, List cuisineIds, List neighbourhoods, List goodFors, List deals) {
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
    // The class is declared against raw Consumer, so this cast is the only type check. A value
    // that is not a RestaurantsResponse throws ClassCastException here.
    this.presenter.onPremiumPageLoaded(this.keyword, this.sortBy, this.latitude, this.longitude, this.minPrice, this.maxPrice, this.radius, this.cuisineIds, this.neighbourhoods, this.goodFors, this.deals, (RestaurantsResponse)paramObject);
  }
}
