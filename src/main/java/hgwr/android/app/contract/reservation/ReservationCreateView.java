/*
 * Request-side contract, extending Presenter, for submitting, editing and deleting reservations,
 * plus paged and voucher-total listings by email.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.data.ReservationRequestData;

public interface ReservationCreateView extends Presenter {
    /**
     * Delete needs the reservation id, a verification key and an int version; the two Strings are
     * adjacent, so swapping them still compiles.
     */
    void deleteReservation(String reservationId, String verificationKey, int version);

    void loadReservationList(String email);

    void loadReservationsWithVoucherTotal(String email, boolean fetchFromCache);

    void editReservation(ReservationItem reservationItem);

    void submitReservation(ReservationRequestData reservationRequestData);

    void loadMoreReservations();

    void onReservationMoreError();

    void loadLoyaltyReservationsWithVoucherTotal(String email, String loyaltyId);
}
