package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.data.ReservationRequestData;

public interface ReservationCreateView extends Presenter {
    /**
     * dateStamp is a String here, while ReservationSlotView passes dateStamp as a long.
     */
    void showCreateSlot(String dateStamp, String theJson, int peopleCount);

    void showCreateError(String error);

    void showCreateOption(String reservationId, boolean isChecked);

    void showReservationItem(ReservationItem theSelectedReservationItem);

    /**
     * The whole request arrives as one ReservationRequestData object.
     */
    void submitReservation(ReservationRequestData reservationRequestData);

    void showCreateSuccess();

    void hideCreateProgress();

    void showCreateResult(String message, String error);
}
