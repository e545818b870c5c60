package hgwr.android.app.mvp.impl.deal;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Error callback that keeps the full set of search arguments. onPremiumPageError receives the
 * values the request was built with, together with the throwable.
 */
public final class LoadFailureConsumer implements Consumer {
  public final RestaurantSearchPresenter presenter;
  
  public final String keyword;
  
  public final String location;
  
  public final double latitude;
  
  public final double longitude;
  
  public final int offset;
  
  public final int limit;
  
  public final float radius;
  
  /**
   * These lists are stored by reference, not copied. Later changes made by the caller are visible
   * when accept runs.
   */
  public final List cuisineIds;
  
  public final List areaIds;
  
  public final List priceIds;
  
  public final List tagIds;
  
  public LoadFailureConsumer(RestaurantSearchPresenter presenter, String keyword, String location, double latitude, double longitude, int offset, int limit, float radius, List cuisineIds, List areaIds, List priceIds, List tagIds) {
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
    this.presenter.onPremiumPageError(this.keyword, this.location, this.latitude, this.longitude, this.offset, this.limit, this.radius, this.cuisineIds, this.areaIds, this.priceIds, this.tagIds, (Throwable)paramObject);
  }
}
