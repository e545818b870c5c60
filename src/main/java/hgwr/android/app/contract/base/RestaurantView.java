package hgwr.android.app.contract.base;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;

import java.util.ArrayList;

/**
 * Every callback ends with a String error. Lists are typed ArrayList, so implementers cannot be
 * handed other List types.
 */
public interface RestaurantView extends BaseView {

  void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> restaurants, int total, String error);
  void showSubmissions(ArrayList<SubmissionItem> listSubmission, String error);
  void showRestaurantInfo(RestaurantFullItem data, String error);
  void showPhotos(ArrayList<RestaurantPhotoItem> listPhoto, int total, String error);
  void showAllPhotos(ArrayList<RestaurantPhotoItem> listPhoto, String error);
  /**
   * Carries a total, which showSubmissions does not.
   */
  void showSubmissionsPage(ArrayList<SubmissionItem> listSubmission, int total, String error);
}
