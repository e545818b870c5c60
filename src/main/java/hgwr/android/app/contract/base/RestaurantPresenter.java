package hgwr.android.app.contract.base;

import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;

/**
 * Interface for presenter to handle logic in order to get view state in vRestaurant
 */
public interface RestaurantPresenter extends Presenter {
  void loadSimilarRestaurants(RestaurantFullItem restaurant);
  void loadRestaurantDetail(int restaurantId);

  void loadRestaurantDetailBySlug(String restaurantSlug);

  void loadRestaurantPhotos(int count);

  void loadMoreRestaurantPhotos(int position, int total);

  void loadRestaurantReviews(int position, String s, Boolean isLoadMore);

  void loadMoreRestaurantReviews(int position);

  void handleReviewMoreError();
}
