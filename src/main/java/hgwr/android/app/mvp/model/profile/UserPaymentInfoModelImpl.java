/*
 * Fetches a user's payment info as a cold RxJava Observable. On subscription the emitter is handed
 * to a client created once per model, and the request for the given user id starts; the client
 * delivers the response through that emitter.
 */
package hgwr.android.app.mvp.model.profile;

import io.reactivex.Observable;

import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.users.UserPaymentInfoResponse;
import hgwr.android.app.domain.restapi.WSGetUserPaymentInfoData;

public class UserPaymentInfoModelImpl extends ResponseObserver {

    WSGetUserPaymentInfoData wsGetUserPaymentInfoData;


    public UserPaymentInfoModelImpl() {
        wsGetUserPaymentInfoData = new WSGetUserPaymentInfoData();

    }

    /**
     * The user id comes from the caller rather than from the stored profile.
     */
    public Observable<UserPaymentInfoResponse> executeGetUserPaymentInfo(int userId) {
        return Observable.create(observableEmitter -> {
            wsGetUserPaymentInfoData.setObservableEmitter(observableEmitter);

            wsGetUserPaymentInfoData.getUserPaymentInfo(userId);

        });
    }

}
