/*
 * BaseView callbacks for OTP: one delivers an OTP id, the other only an error.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;

public interface ReservationFormView extends BaseView {
    void showConfirmOtpResult(String error);

    void showOtpId(String otpId, String error);
}
