package hgwr.android.app.mvp.model.loyalty;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.contract.base.ResponseObserver;

public class LoyaltyMemberProfileModelImpl extends ResponseObserver {
    WSLoyalty wsLoyalty = new WSLoyalty();

    /**
     * Reads the field at subscription time; each execute method replaces it, so a second call
     * before subscribing makes both Observables send the second request.
     */
    private Observable<BaseResponse> getAPIObservable() {
        return Observable.create(ObservableOnSubscribe -> {
            wsLoyalty.setObservableEmitter(ObservableOnSubscribe);
            wsLoyalty.executeLoyaltyAPI();
        });
    }

    public Observable<BaseResponse> executeGetLoyaltyMessage() {
        wsLoyalty = new WSLoyalty(13, "/loyalty/message");
        return getAPIObservable();
    }

    public Observable<BaseResponse> executeGetLoyaltyProfile(int memberId) {
        wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/",memberId);
        return getAPIObservable();
    }
}
