/*
 * Holds the review source. The no-argument constructor defaults it to "app", and the other
 * constructor or the setter can replace it; no session token is set.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class EditReservationReviewRequest extends BaseRequest {
    private String reviewFromSource = "app";

    public EditReservationReviewRequest() {
    }

    public String getReviewFromSource() {
        return reviewFromSource;
    }

    public void setReviewFromSource(String reviewFromSource) {
        this.reviewFromSource = reviewFromSource;
    }

    public EditReservationReviewRequest(String reviewFromSource) {
        this.reviewFromSource = reviewFromSource;
    }

}
