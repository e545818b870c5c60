/*
 * Wraps calls to the loyalty web service as RxJava Observables. Each public method builds a new
 * WSLoyalty from a leading integer, a path and its own arguments, then hands it to
 * getAPIObservable, which holds the request back until subscription. Because each request object
 * is local to its method call, Observables obtained back to back do not share a request and can be
 * subscribed in any order. Each subscription attaches its own emitter to the WSLoyalty and starts
 * the call again, so subscribing twice sends two requests. Every result is typed only as
 * BaseResponse.
 */
package hgwr.android.app.mvp.model.loyalty;

import io.reactivex.Observable;

import hgwr.android.app.domain.request.loyalty.CashoutRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRequest;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.request.loyalty.UpdateProfileRequest;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.contract.base.ResponseObserver;

public class CashoutHistoryModelImpl extends ResponseObserver {
    WSLoyalty wsLoyalty = new WSLoyalty();

    private Observable<BaseResponse> getAPIObservable() {
        return Observable.create(emitter -> {
            wsLoyalty.setObservableEmitter(emitter);
            wsLoyalty.executeLoyaltyAPI();
        });
    }

    public Observable<BaseResponse> executeCashout(int memberId, CashoutRequest cashoutRequest) {
        WSLoyalty wsLoyalty = new WSLoyalty(10, "/loyalty/cashout/", cashoutRequest, memberId);
        return getAPIObservable(wsLoyalty);
    }

    public Observable<BaseResponse> executeCheckDashAccount(int memberId, CheckDashAccountRequest checkDashAccountRequest) {
        WSLoyalty wsLoyalty = new WSLoyalty(11, "/dash/check/data/", checkDashAccountRequest, memberId);
        return getAPIObservable(wsLoyalty);
    }

    public Observable<BaseResponse> executeCreateLoyaltyProfile(CreateLoyaltyProfileRequest createLoyaltyProfileRequest) {
        WSLoyalty wsLoyalty = new WSLoyalty(8, "/loyalty/member/data/", createLoyaltyProfileRequest);
        return getAPIObservable(wsLoyalty);
    }

    public Observable<BaseResponse> executeEditLoyaltyProfile(int memberId, UpdateProfileRequest updateProfileRequest) {
        WSLoyalty wsLoyalty = new WSLoyalty(7, "/loyalty/member/data/", updateProfileRequest, memberId);
        return getAPIObservable(wsLoyalty);
    }

    /**
     * Builds the same deferred Observable inline instead of going through getAPIObservable, with
     * the same behavior.
     */
    public Observable<BaseResponse> executeGetAllReservationLoyalty(int memberId) {
        WSLoyalty wsLoyalty = new WSLoyalty(4, "/loyalty/reservation/data/", memberId);
        return Observable.create(emitter -> {
            wsLoyalty.setObservableEmitter(emitter);
            wsLoyalty.executeLoyaltyAPI();
        });
    }

    public Observable<BaseResponse> executeGetAllReservationOneCard(int memberId) {
        WSLoyalty wsLoyalty = new WSLoyalty(3, "/loyalty/reservation/card/data/", memberId);
        return getAPIObservable(wsLoyalty);
    }

    public Observable<BaseResponse> executeGetAllRewardCard(int memberId) {
        WSLoyalty wsLoyalty = new WSLoyalty(1, "/loyalty/card/data/", memberId);
        return getAPIObservable(wsLoyalty);
    }

    /**
     * Uses the same path as executeGetAllRewardCard. It differs only in the leading integer and in
     * passing a card id where that method passes a member id.
     */
    public Observable<BaseResponse> executeGetCardDetail(int cardId) {
        WSLoyalty wsLoyalty = new WSLoyalty(2, "/loyalty/card/data/", cardId);
        return getAPIObservable(wsLoyalty);
    }

    public Observable<BaseResponse> executeGetCashoutHistory(int memberId) {
        WSLoyalty wsLoyalty = new WSLoyalty(9, "/loyalty/cashout/history/data/", memberId);
        return getAPIObservable(wsLoyalty);
    }

    /**
     * Returns the Observable that WSLoyalty builds itself rather than this class's wrapper, so
     * when the request runs is up to WSLoyalty.
     */
    public Observable<BaseResponse> executeGetCheckLoyaltyMobilePhone(String phone) {
        WSLoyalty wsLoyalty = new WSLoyalty(5, "/loyalty/member/mobile/data", phone);
        return wsLoyalty.getAPIObservable();
    }

    public Observable<BaseResponse> executeGetLoyaltyProfile(int memberId) {
        WSLoyalty wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/", memberId);
        return getAPIObservable(wsLoyalty);
    }

    /**
     * The lambda captures the given request object rather than the field, so each returned
     * Observable stays tied to the request it was built for.
     */
    private Observable<BaseResponse> getAPIObservable(WSLoyalty wsLoyalty) {
        return Observable.create(emitter -> {
            wsLoyalty.setObservableEmitter(emitter);
            wsLoyalty.executeLoyaltyAPI();
        });

    }
}
