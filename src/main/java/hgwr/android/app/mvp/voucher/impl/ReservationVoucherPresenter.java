/*
 * Loads a restaurant's redeem-and-buy vouchers and submits reservation reviews through
 * ReservationVoucherModelImpl, reporting to a ReservationReviewResultView. It implements two
 * interfaces whose methods overlap. editReservationReview delegates to addReviewForReservation,
 * and loadRestaurantVouchers delegates to loadRedeemAndBuyVouchers, so each pair sends the same
 * request and uses the same callback. Requests run on the IO scheduler and report on the Android
 * main thread.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.model.voucher.ReservationVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.ReservationReviewView;
import hgwr.android.app.contract.voucher.ReservationReviewPresenter;
import hgwr.android.app.contract.voucher.ReservationReviewResultView;

public class ReservationVoucherPresenter extends BasePresenter<ReservationVoucherModelImpl, ReservationReviewResultView> implements ReservationReviewView, ReservationReviewPresenter {

    public ReservationVoucherPresenter(ReservationReviewResultView view) {
        super(view);
        model = new ReservationVoucherModelImpl();
    }

    @Override
    public void loadRedeemAndBuyVouchers(String restaurantId) {
        // The model's emitted value goes straight to showRestaurantVouchers without being
        // unwrapped.
        Disposable disposable = model.executeGetRedeemAndBuyVoucherList(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vouchers -> {
                    view.showRestaurantVouchers(vouchers, null);
                }, throwable -> {
                    view.showRestaurantVouchers(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void addReviewForReservation(ReservationItem data, EditReservationReviewRequest request) {
        Disposable disposable = model.executeAddReviewForReservation(data, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.showReservationReviewResult(result, null);
                }, throwable -> {
                    view.showReservationReviewResult(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void editReservationReview(ReservationItem reservationItem, EditReservationReviewRequest request) {
        // Editing reuses the add request, so the view cannot tell an edit from a new review by its
        // callback. A change to addReviewForReservation changes both paths.
        addReviewForReservation(reservationItem, request);
    }

    @Override
    public void loadRestaurantVouchers(String restaurantId) {
        // Each call, through either method name, starts its own subscription.
        loadRedeemAndBuyVouchers(restaurantId);
    }
}
