/*
 * Display callbacks, extending BaseView, for reservation pages, created and edited reservations
 * and delete results, each ending in an error string.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.reservations.ReservationItem;

import java.util.List;

public interface ReservationListView extends BaseView {
    /**
     * Unlike the page and list callbacks, this one carries no total count.
     */
    void showMoreReservations(List<ReservationItem> reservations, String error);

    void showReservationsPage(List<ReservationItem> reservations, int total, String error);

    void showCreatedReservation(ReservationItem reservation, String error);

    void showEditedReservation(ReservationItem reservation, String error);

    /**
     * The delete outcome comes as the error string alone.
     */
    void showDeleteReservationResult(String error);

    /**
     * Same parameter types as showReservationsPage, so check which one is called.
     */
    void showReservationList(List<ReservationItem> reservations, int total, String error);
}
