/*
 * Fetches the user's voucher totals as a cold Observable, using the id of the stored user profile
 * as the request key.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.voucher.MyTotalVoucherResponse;
import hgwr.android.app.domain.restapi.WSGetMyTotalVoucher;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Get Total Voucher
 */
public class MyTotalVoucherModelImpl extends ResponseObserver {
    WSGetMyTotalVoucher wsMyTotalVoucher;

    public MyTotalVoucherModelImpl() {
        wsMyTotalVoucher = new WSGetMyTotalVoucher();
    }

    public Observable<MyTotalVoucherResponse> executeGetMyTotalVoucher() {
        return Observable.create(emitter -> {
            wsMyTotalVoucher.setObservableEmitter(emitter);
            // The profile id is looked up when the Observable is subscribed, not when the method
            // is called, and is sent as a string.
            wsMyTotalVoucher.getMyTotalVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()));
        });
    }
}
