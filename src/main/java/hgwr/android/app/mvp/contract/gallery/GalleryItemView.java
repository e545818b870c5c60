/*
 * View callbacks for two feedback results, each receiving only an error string.
 */
package hgwr.android.app.mvp.contract.gallery;

import hgwr.android.app.contract.base.BaseView;

public interface GalleryItemView extends BaseView {
  void showSendEmailFeedbackResult(String error);

  void showCreateFeedbackResult(String error);
}
