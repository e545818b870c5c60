/*
 * Wraps the two one-time-password steps as lazy streams. executeGetOtp requests a code for a phone
 * number, and executeConfirmOtp submits an otp id and code. Each request starts only when its
 * stream is subscribed.
 */
package hgwr.android.app.mvp.model.reservation;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.otp.GetOTPResponse;
import hgwr.android.app.domain.restapi.WSConfirmOTP;
import hgwr.android.app.domain.restapi.WSGetOTP;
import hgwr.android.app.contract.base.ResponseObserver;

public class OtpModelImpl extends ResponseObserver {

    /**
     * Both request objects are reused for every call, so each subscription replaces the emitter
     * set before it.
     */
    WSGetOTP wsGetOTP = new WSGetOTP();
    WSConfirmOTP wsConfirmOTP = new WSConfirmOTP();

    public OtpModelImpl() {
        super();
    }

    public Observable<GetOTPResponse> executeGetOtp(String phoneNumber) {
        return Observable.create(emitter -> {
            wsGetOTP.setObservableEmitter(emitter);
            wsGetOTP.getOTP(phoneNumber);
        });
    }

    public Observable<BaseResponse> executeConfirmOtp(String otpId, String otp) {
        return Observable.create(emitter -> {
            wsConfirmOTP.setObservableEmitter(emitter);
            wsConfirmOTP.confirmOTP(otpId, otp);
        });
    }
}
