/*
 * Checks a mobile phone number against the loyalty service by building a WSLoyalty for it and
 * returning that object's own Observable, typed as CheckLoyaltyResponse.
 */
package hgwr.android.app.mvp.model.loyalty;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.loyalty.CheckLoyaltyResponse;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.contract.base.ResponseObserver;

public class CheckPhoneNumberModelImpl extends ResponseObserver {

    WSLoyalty wsLoyalty;

    public Observable<CheckLoyaltyResponse> executeGetCheckLoyaltyMobilePhone(String phone) {
        wsLoyalty = new WSLoyalty(5, "/loyalty/member/mobile/data", phone);
        return wsLoyalty.getAPIObservable();
    }
}
