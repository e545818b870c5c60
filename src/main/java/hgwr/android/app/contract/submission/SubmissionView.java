/*
 * Presenter contract for review submissions: uploading a photo, and submitting a review with its
 * reservation and an edit request.
 */
package hgwr.android.app.contract.submission;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;

public interface SubmissionView extends Presenter {
    /**
     * The photo goes with its base64 content and the restaurant id.
     */
    void uploadPhoto(CreatePhotoItem photo, String base64Content, int restaurantId);

    /**
     * Submission takes three request or domain objects at once: the full add request, the
     * ReservationItem and an EditReservationReviewRequest.
     */
    void submitReview(SubmissionsFullAddRequest requestModel, ReservationItem reservationItem, EditReservationReviewRequest editReservationReviewRequest);
}
