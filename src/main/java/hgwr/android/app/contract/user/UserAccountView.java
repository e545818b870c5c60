package hgwr.android.app.contract.user;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.BaseView;

public interface UserAccountView extends BaseView {

    /**
     * The login outcome is an AppConstants.LoginResult rather than a boolean or string.
     */
    void showLoginResult(AppConstants.LoginResult result, String loadingText);
    void showEmailSent(String email);
    void showSignupError(String signupError);
    void showPasswordError(String passwordError);
    void showLogoutMessage(String text);
    /**
     * Same signature as OtpVerifyView.showAvatarUpdated, so one method satisfies both interfaces.
     */
    void showAvatarUpdated(String avatarUrl, String error);
    void showLoginState(boolean loggedIn, String text);
    void showAvatarError(String avatarError);
    void showNameError(String nameError);
    void showProfileSaved(String text);
    void showProfileError(String text);

}
