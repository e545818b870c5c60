/*
 * Request-side contract, extending Presenter, for requesting a phone OTP and confirming it by OTP
 * id.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

public interface ReservationActionView extends Presenter {
    void confirmOtp(String otpId, String otp);

    void requestOtp(String phoneNumber);
}
