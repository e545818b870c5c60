package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.contract.base.Presenter;

public interface ReservationReviewView extends Presenter {
    void showReservationReviewError(String message);

    /**
     * Passes the ReservationItem together with an EditReservationReviewRequest.
     */
    void showReservationReviewEdit(ReservationItem reservationItem, EditReservationReviewRequest editReservationReviewRequest);
}
