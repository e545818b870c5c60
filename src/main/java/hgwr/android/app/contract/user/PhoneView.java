package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.reservations.PhoneItem;

public interface PhoneView extends Presenter {
    void showAddPhone();

    void showPhoneStatus(String text);

    /**
     * phoneNumber, code, phoneId and text are adjacent Strings, so the compiler cannot catch them
     * swapped.
     */
    void updatePhone(String phoneNumber, String code, String phoneId, String text, boolean exist);

    void showPhoneItem(String phoneNumber, String text, PhoneItem item);

    void showPhoneSent(String phoneNumber);

    void showPhoneVerified(String phoneNumber);

    void showPhoneCode(String code);

    void showPhoneResult(String phone, String loadingText);

    /**
     * The error string comes first here, while loadingText stays last.
     */
    void showPhoneAdded(String phoneError, String verificationId, String phoneNumber, String loadingText);

    void showPhoneError(String phoneError);

    void showPhoneCodeError(String codeError);
}
