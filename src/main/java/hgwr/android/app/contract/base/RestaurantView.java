package hgwr.android.app.contract.base;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;

import java.util.ArrayList;

/**
 * Every callback ends with a String tag. Lists are typed ArrayList, so implementers cannot be
 * handed other List types.
 */
public interface RestaurantView extends BaseView {

  void showDetails(ArrayList<RestaurantDetailItem> listDetails, int position, String tag);
  void showSubmissions(ArrayList<SubmissionItem> listSubmission, String tag);
  void showRestaurantInfo(RestaurantFullItem data, String tag);
  void showPhotos(ArrayList<RestaurantPhotoItem> listPhoto, int position, String tag);
  void showAllPhotos(ArrayList<RestaurantPhotoItem> listPhoto, String tag);
  /**
   * Carries a page, which showSubmissions does not.
   */
  void showSubmissionsPage(ArrayList<SubmissionItem> listSubmission, int page, String tag);
}
