package hgwr.android.app.contract.user;

/**
 * Screen that asked its host to check a loyalty phone number and waits for the answer.
 */
public interface EnterYourDetailsView {
    /**
     * success is true for a number that can join, false for one already in use. sameAsCurrent
     * tells whether the number equals the profile's current one.
     */
    void onPhoneNumberChecked(boolean success, String email, String phoneNumber, boolean sameAsCurrent);
}
