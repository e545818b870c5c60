package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;

public interface ReservationFormView extends BaseView {
    void showReservationMessage(String message);

    /**
     * The second argument is a loading message, not an error string.
     */
    void showReservationSaved(String reservationId, String loadingMessage);
}
