package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

public interface ReservationActionView extends Presenter {
    /**
     * Unlike showReservationError, this callback also takes the reservationId.
     */
    void showReservationResult(String reservationId, String error);

    void showReservationError(String error);
}
