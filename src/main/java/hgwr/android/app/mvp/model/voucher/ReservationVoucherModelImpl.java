/*
 * Supports the reservation screens in three ways. It posts a review for a reservation, and it
 * counts the user's available vouchers for one restaurant. It also builds a combined list of the
 * vouchers the user holds there and the voucher groups offered there. The count and the combined
 * list both fetch up to 100 available vouchers on a shared request object and reduce them with
 * helpers on MyVoucherItemData.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.voucher.EditReservationReviewResponseWrapper;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.MyVoucherItemResponse;
import hgwr.android.app.domain.response.voucher.VoucherGroupResponse;
import hgwr.android.app.domain.restapi.WSAddReviewReservation;
import hgwr.android.app.domain.restapi.WSGetMyVoucher;
import hgwr.android.app.domain.restapi.WSGetVoucherGroup;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Get available vouchers
 */
public class ReservationVoucherModelImpl extends ResponseObserver {
    /**
     * Shared by both voucher methods; each sets per-page to 100 before fetching, so neither
     * depends on the other having run first.
     */
    WSGetMyVoucher wsGetMyVoucher;
    WSGetVoucherGroup wsGetVoucherGroup;
    WSAddReviewReservation wsAddReviewReservation;

    public ReservationVoucherModelImpl() {
        wsGetMyVoucher = new WSGetMyVoucher();
        wsGetVoucherGroup = new WSGetVoucherGroup();
        wsAddReviewReservation = new WSAddReviewReservation();
    }

    public Observable<EditReservationReviewResponseWrapper> executeAddReviewForReservation(ReservationItem reservationItem, EditReservationReviewRequest anonymousReservationReviewRequest) {
        return Observable.create(emitter -> {
            wsAddReviewReservation.setObservableEmitter(emitter);
            wsAddReviewReservation.addReviewForReservation(reservationItem, anonymousReservationReviewRequest);
        });
    }

    public Observable<Integer> executeGetTotalAvailableVoucher(String restaurantId) {
        return Observable.<MyVoucherItemResponse>create(emitter -> {
            wsGetMyVoucher.setObservableEmitter(emitter);
            // Only the first 100 are fetched, in one request; no further pages are asked for.
            wsGetMyVoucher.setPerPage(100);
            wsGetMyVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        }).flatMap(response -> Observable.just(MyVoucherItemData.getTotalAvailableVoucher(response.getData(), restaurantId)));
    }

    public Observable<List<Object>> executeGetRedeemAndBuyVoucherList(String restaurantId) {
        // zipWith pairs the first emission of each source, so the combiner runs only after both
        // requests have answered, and an error from either ends the chain.
        return Observable.<MyVoucherItemResponse>create(emitter -> {
            wsGetMyVoucher.setObservableEmitter(emitter);
            wsGetMyVoucher.setPerPage(100);
            wsGetMyVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        }).zipWith(Observable.<VoucherGroupResponse>create(emitter -> {
                    wsGetVoucherGroup.setObservableEmitter(emitter);
                    // The group request is limited to 100 items and to this restaurant.
                    wsGetVoucherGroup.setPerPage(100);
                    wsGetVoucherGroup.setRestaurantId(restaurantId);
                    wsGetVoucherGroup.getVoucherGroupList();
                }),
                (myVoucherResponse, voucherGroupResponse) -> {
                    // The raw List lets voucher items and voucher groups share one list; held
                    // vouchers come first, then groups.
                    List listItems = new ArrayList<>();
                    List<MyVoucherItemData> listData = MyVoucherItemData.filterByRestaurantId(myVoucherResponse.getData(), restaurantId);
                    // A null or empty filter result just adds nothing, so the list can end up
                    // holding only groups.
                    if (listData != null && listData.size() > 0) {
                        listItems.addAll(listData);
                    }

                    listItems.addAll(voucherGroupResponse.getData());

                    // The final flatMap re-emits this raw list typed as List<Object>, which gives
                    // the Observable its declared element type.
                    return listItems;
                }).flatMap(
                listItems -> Observable.<List<Object>>just(listItems)
        );
    }
}
