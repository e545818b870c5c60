package hgwr.android.app.mvp.model.loyalty;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.contract.base.ResponseObserver;

public class LoyaltyMemberProfileModelImpl extends ResponseObserver {
    WSLoyalty wsLoyalty = new WSLoyalty();

    /**
     * Each returned Observable keeps the WSLoyalty it was built with, so calls made back to back
     * before subscribing still send their own requests.
     */
    private Observable<BaseResponse> getAPIObservable(WSLoyalty wsLoyalty) {
        return Observable.create(emitter -> {
            wsLoyalty.setObservableEmitter(emitter);
            wsLoyalty.executeLoyaltyAPI();
        });
    }

    public Observable<BaseResponse> executeGetLoyaltyMessage() {
        wsLoyalty = new WSLoyalty(13, "/loyalty/message");
        return getAPIObservable(wsLoyalty);
    }

    public Observable<BaseResponse> executeGetLoyaltyProfile(int memberId) {
        wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/",memberId);
        return getAPIObservable(wsLoyalty);
    }
}
