/*
 * Presenter contract for a reservation review: loads redeem-and-buy vouchers for a restaurant
 * given as a string id, and submits a review request for a given reservation item.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.contract.base.Presenter;

public interface ReservationReviewView extends Presenter {
    void loadRedeemAndBuyVouchers(String restaurantId);

    void addReviewForReservation(ReservationItem reservationItem, EditReservationReviewRequest editReservationReviewRequest);
}
