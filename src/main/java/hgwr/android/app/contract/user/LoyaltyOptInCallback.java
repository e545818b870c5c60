package hgwr.android.app.contract.user;

import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;

/**
 * Host of the loyalty sign-up and opt-in steps (AddInfoLoyalty, EnterYourDetails and OTP screens).
 */
public interface LoyaltyOptInCallback {
    void showPage(int page);

    void updateHeaderTitle(String title);

    /**
     * Checks the phone number of an opt-in; the answer goes to enterYourDetailsView.
     */
    void submitOptIn(String fullPhoneNumber, String email, OptInEditUserDataRequest request, EnterYourDetailsView enterYourDetailsView);

    /**
     * Sends the opt-in request stored by the last submitOptIn, after the OTP was verified.
     */
    void submitOptInEditUserData();

    /**
     * Checks the phone number of a new sign-up; the answer goes to enterYourDetailsView.
     */
    void onCheckLoyaltyPhoneSignUp(String phoneNumber, String email, String avatarUrl, CreateLoyaltyProfileRequest request, EnterYourDetailsView enterYourDetailsView);
}
