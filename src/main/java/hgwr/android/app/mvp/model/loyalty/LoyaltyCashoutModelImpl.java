/*
 * Sends cashout and account-check requests to the loyalty service. Each request is stored in the
 * wsLoyalty field and wrapped in a deferred Observable.
 */
package hgwr.android.app.mvp.model.loyalty;

import io.reactivex.Observable;

import hgwr.android.app.domain.request.loyalty.CashoutRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRequest;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.contract.base.ResponseObserver;

public class LoyaltyCashoutModelImpl extends ResponseObserver {
    WSLoyalty wsLoyalty;

    /**
     * The lambda reads the field when subscribed, not when built. Subscribe to each returned
     * Observable before calling another execute method, or the earlier Observable sends the newer
     * request.
     */
    private Observable<BaseResponse> getAPIObservable() {
        return Observable.create(emitter -> {
            wsLoyalty.setObservableEmitter(emitter);
            wsLoyalty.executeLoyaltyAPI();
        });
    }

    public Observable<BaseResponse> executeCashout(CashoutRequest cashoutRequest, int memberId) {
        wsLoyalty = new WSLoyalty(10, "/loyalty/cashout/", cashoutRequest, memberId);
        return getAPIObservable();
    }

    public Observable<BaseResponse> executeCheckDashAccount(CheckDashAccountRequest checkDashAccountRequest, int memberId) {
        wsLoyalty = new WSLoyalty(11, "/dash/check/data/", checkDashAccountRequest, memberId);
        return getAPIObservable();
    }

}
