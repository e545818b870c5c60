package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.reservations.PhoneItem;

public interface PhoneView extends Presenter {
    void showAddPhone();

    void updateAvatar(String avatar);

    /**
     * phoneNumber, code, phoneId and text are adjacent Strings, so the compiler cannot catch them
     * swapped.
     */
    void updatePhone(String phoneNumber, String code, String phoneId, String text, boolean exist);

    void linkAccount(String email, String password, PhoneItem phoneItem);

    void resetPassword(String email);

    void updateUserName(String name);

    void signInWithPhone(String phone);

    void updatePhoneNumber(String countryCode, String phoneNumber);

    /**
     * The error string comes first here, while loadingText stays last.
     */
    void showPhoneAdded(String phoneError, String verificationId, String phoneNumber, String loadingText);

    void updateDisplayName(String displayName);

    void updateEmail(String email);
}
