/*
 * BaseView callbacks for account actions such as login, linking, and phone, e-mail, name and
 * profile updates, most of them reporting only an error string.
 */
package hgwr.android.app.contract.user;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.BaseView;

public interface UserAccountView extends BaseView {

    /**
     * Login alone reports an AppConstants.LoginResult ahead of the error.
     */
    void showLoginResult(AppConstants.LoginResult result, String error);
    void showPhoneNumberUpdated(String error);
    void showAutoLoginResult(String error);
    void showAccountLinked(String error);
    void showEmailUpdated(String error);
    /**
     * Same signature as OtpVerifyView.showAvatarUpdated, so one method satisfies both interfaces.
     */
    void showAvatarUpdated(String avatarUrl, String error);
    /**
     * Sign-up adds a boolean accountExists before the error.
     */
    void showPhoneSignUpResult(boolean accountExists, String error);
    void showPasswordReset(String error);
    void showUserNameUpdated(String error);
    void showProfileSynced(String error);
    void showDisplayNameUpdated(String error);

}
