package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;
import hgwr.android.app.domain.response.users.RequestOTPEmailResponse;
import hgwr.android.app.domain.response.users.VerifyOTPEmailResponse;

public interface OtpVerifyView extends BaseView {
    /**
     * Both callbacks get a VerifyOTPEmailResponse; this one passes the request model,
     * showUpdateEmailCheckResult the e-mail that was checked.
     */
    void showVerifyResult(VerifyOTPEmail model, VerifyOTPEmailResponse result, String error);

    void showRequestOtpResult(RequestOTPEmail model, RequestOTPEmailResponse result, String error);

    /**
     * Same signature as UserAccountView.showAvatarUpdated, so one method satisfies both interfaces.
     */
    void showAvatarUpdated(String avatarUrl, String error);

    void showPhoneSignInResult(String error);

    void showUpdateEmailCheckResult(String email, VerifyOTPEmailResponse result, String error);
}
