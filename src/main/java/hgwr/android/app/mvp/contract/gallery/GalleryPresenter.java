package hgwr.android.app.mvp.contract.gallery;

import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface GalleryPresenter extends Presenter {
  void sendEmailFeedback(String content, List<String> images);

  void sendEmailFeedback(String email, String content);

  /**
   * restaurantId is an int placed between Strings, and feedbackType and content are adjacent Strings.
   */
  void createFeedback(String reservationId, int restaurantId, String feedbackType, String content);
}
