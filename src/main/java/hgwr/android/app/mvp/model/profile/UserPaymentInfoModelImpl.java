package hgwr.android.app.mvp.model.profile;

import d.a.c_2;

import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.users.UserPaymentInfoResponse;
import hgwr.android.app.domain.restapi.WSGetUserPaymentInfoData;

public class UserPaymentInfoModelImpl extends ResponseObserver {

    WSGetUserPaymentInfoData wsGetUserPaymentInfoData;


    public UserPaymentInfoModelImpl() {
        wsGetUserPaymentInfoData = new WSGetUserPaymentInfoData();

    }

    /**
     * The userId is used exactly as given. No stored profile is read.
     */
    public c_2<UserPaymentInfoResponse> executeGetUserPaymentInfo(int userId) {
        return c_2.c(observableEmitter -> {
            wsGetUserPaymentInfoData.setObservableEmitter(observableEmitter);

            wsGetUserPaymentInfoData.getUserPaymentInfo(userId);

        });
    }

}
