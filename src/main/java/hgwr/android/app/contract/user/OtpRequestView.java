package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;

/**
 * Request and verify take separate models, RequestOTPEmail and VerifyOTPEmail.
 */
public interface OtpRequestView extends Presenter {
    void requestOtp(RequestOTPEmail model);

    void verifyOtp(VerifyOTPEmail model);

    void validateEmail(String email);

    void showEmailError(String emailError);

    void signInWithPhone(String phone);
}
