package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.reservations.ReservationItem;

import java.util.List;

public interface ReservationListView extends BaseView {
    void showReservations(List<ReservationItem> reservations, String error);

    void showReservationsPage(List<ReservationItem> reservations, int pageNumber, String error);

    void showReservationUpdated(ReservationItem reservation, String error);

    void showReservation(ReservationItem reservation, String error);

    void showReservationsError(String error);

    /**
     * Same parameter types as showReservationsPage, and the names differ by one letter, so check
     * which one is called.
     */
    void showReservationPage(List<ReservationItem> reservations, int pageNumber, String error);
}
