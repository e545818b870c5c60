/*
 * BaseView callbacks for a submission, an uploaded photo name and a submitted review id, each with
 * a trailing error string.
 */
package hgwr.android.app.contract.submission;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.submissions.SubmissionItem;

public interface SubmissionListView extends BaseView {
    void showSubmission(SubmissionItem submission, String error);

    void showUploadedPhotoName(String photoName, String error);

    void showReviewSubmitted(int reviewId, String error);
}
