/*
 * Wraps the voucher-redemption requests. Two overloads fetch redemption details for a list of
 * voucher ids, with or without a restaurant id, and a third submits the redemption. All three
 * share one request object and hand it the subscriber's emitter each time.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.domain.response.voucher.RedeemVoucherResponse;
import hgwr.android.app.domain.restapi.WSRedeemMyVoucher;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;

/**
 * Redeem Multiple Vouchers
 */
public class RedeemMyVoucherModelImpl extends ResponseObserver {
    /**
     * This one object serves both the detail lookups and the redeem call.
     */
    WSRedeemMyVoucher wsAvailableVoucher;

    public RedeemMyVoucherModelImpl() {
        wsAvailableVoucher = new WSRedeemMyVoucher();
    }

    public Observable<RedeemVoucherResponse> executeGetInforRedeemMyVoucherList(List<String> listMyVoucherId) {
        return Observable.create(emitter -> {
            wsAvailableVoucher.setObservableEmitter(emitter);
            wsAvailableVoucher.getInforRedeemMyVoucherList(listMyVoucherId);
        });
    }

    /**
     * Same as the one-argument form, but it passes restaurantId along with the ids.
     */
    public Observable<RedeemVoucherResponse> executeGetInforRedeemMyVoucherList(List<String> listMyVoucherId, String restaurantId) {
        return Observable.create(emitter -> {
            wsAvailableVoucher.setObservableEmitter(emitter);
            wsAvailableVoucher.getInforRedeemMyVoucherList(listMyVoucherId, restaurantId);
        });
    }

    public Observable<RedeemVoucherResponse> executeRedeemMyVoucherList(String restaurantId, RedeemVoucherItem body) {
        return Observable.create(emitter -> {
            wsAvailableVoucher.setObservableEmitter(emitter);
            // body is passed unchanged, with restaurantId sent alongside it.
            wsAvailableVoucher.redeemMyVoucherList(restaurantId, body);
        });
    }
}
