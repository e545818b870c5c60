package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.EditReservationReviewResponseWrapper;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface ReservationReviewResultView extends BaseView  {

    /**
     * Vouchers are typed as List<Object>, so implementers must check element types themselves.
     */
    void showRestaurantVouchers(List<Object> vouchers, String message);

    void showReservationReviewResult(EditReservationReviewResponseWrapper reviewResponse, String message);
}
