/*
 * Keeps two independently paged lists of the user's own vouchers: the available list (flag true)
 * and the history list (flag false). Each list has its own request object and zero-based page
 * counter, so resetting or advancing one never moves the other. Every request reads the stored
 * profile id at subscription time.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.voucher.MyVoucherItemResponse;
import hgwr.android.app.domain.restapi.WSGetMyVoucher;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Get My Vouchers
 */
public class MyVoucherModelImpl extends ResponseObserver {
    WSGetMyVoucher wsAvailableVoucher;
    WSGetMyVoucher wsHistoryVoucher;

    /**
     * Both counters start at 0. A get call resets its own counter, and a load-more call advances
     * it before the Observable is built.
     */
    int availablePage = 0;
    int historyPage = 0;

    public MyVoucherModelImpl() {
        wsAvailableVoucher = new WSGetMyVoucher();
        wsHistoryVoucher = new WSGetMyVoucher();
    }

    public Observable<MyVoucherItemResponse> executeGetMyAvailableVoucherList() {
        availablePage = 0;
        return Observable.create(emitter -> {
            wsAvailableVoucher.setObservableEmitter(emitter);
            wsAvailableVoucher.setPage(availablePage);
            wsAvailableVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        });
    }

    public Observable<MyVoucherItemResponse> executeGetMyHistoryVoucherList() {
        historyPage = 0;
        return Observable.create(emitter -> {
            wsHistoryVoucher.setObservableEmitter(emitter);
            wsHistoryVoucher.setPage(historyPage);
            // Passing false here is what separates history from the available list; otherwise the
            // request matches the available one.
            wsHistoryVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), false);
        });
    }

    public Observable<MyVoucherItemResponse> executeLoadMyAvailableVoucherMore() {
        // The counter is read inside the lambda, so the page sent is its value at subscription: a
        // reset followed by one load-more sends page 1.
        availablePage++;
        return Observable.create(emitter -> {
            wsAvailableVoucher.setObservableEmitter(emitter);
            wsAvailableVoucher.setPage(availablePage);
            wsAvailableVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        });
    }

    public Observable<MyVoucherItemResponse> executeLoadMyHistoryVoucherMore() {
        historyPage++;
        return Observable.create(emitter -> {
            wsHistoryVoucher.setObservableEmitter(emitter);
            wsHistoryVoucher.setPage(historyPage);
            wsHistoryVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), false);
        });
    }
}
