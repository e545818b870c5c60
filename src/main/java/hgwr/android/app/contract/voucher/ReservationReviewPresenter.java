package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;

/**
 * Review and voucher calls used by the home screen. Results arrive on
 * ReservationReviewResultView.
 */
public interface ReservationReviewPresenter extends Presenter {
    /**
     * The view gets showReservationReviewResult.
     */
    void editReservationReview(ReservationItem reservationItem, EditReservationReviewRequest request);

    /**
     * Vouchers to redeem or buy at the restaurant; the view gets showRestaurantVouchers.
     */
    void loadRestaurantVouchers(String restaurantId);
}
