package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

/**
 * Reservation loads used by the home screen. Results arrive on ReservationListView.
 */
public interface ReservationPresenter extends Presenter {
    /**
     * Reservation history of the given email; the view gets showReservationList.
     */
    void loadLatestHistory(String email);

    /**
     * Reservations of the given email with their voucher totals; the view gets
     * showReservationsPage.
     */
    void loadUpcomingReservations(String email, boolean option);
}
