package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.reservations.PhoneItem;

public interface PhoneView extends Presenter {
    void syncProfile();

    void updateAvatar(String avatar);

    /**
     * email, displayName, countryCode and phoneNumber are adjacent Strings, so the compiler cannot catch them
     * swapped.
     */
    void signUpWithPhone(String email, String displayName, String countryCode, String phoneNumber, boolean exist);

    void linkAccount(String email, String password, PhoneItem phoneItem);

    void resetPassword(String email);

    void updateUserName(String name);

    void signInWithPhone(String phone);

    void updatePhoneNumber(String countryCode, String phoneNumber);

    /**
     * fullName, email, countryCode and phoneNumber are adjacent Strings, so the compiler cannot
     * catch them swapped.
     */
    void autoLogin(String fullName, String email, String countryCode, String phoneNumber);

    void updateDisplayName(String displayName);

    void updateEmail(String email);
}
