/*
 * Presenter contract for requesting and verifying an e-mail OTP via request models, plus avatar
 * update, e-mail check and phone sign-in by String.
 */
package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;

public interface OtpRequestView extends Presenter {
    void requestOtp(RequestOTPEmail model);

    void verifyOtp(VerifyOTPEmail model);

    void updateAvatar(String avatar);

    void checkUpdateEmail(String email);

    void signInWithPhone(String phone);
}
