/*
 * Updates the stored user's mobile number and country code through WSPutUserData, wrapped in an
 * Observable whose request starts on subscription.
 */
package hgwr.android.app.mvp.model.loyalty;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.WSPutUserData;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

public class UpdatePhoneNumberModelImpl extends ResponseObserver {

    WSPutUserData wsPutUserData = new WSPutUserData();

    /**
     * Only one leading zero is removed: "065" becomes "65", "0065" becomes "065". A null phone
     * number throws before any Observable is returned.
     */
    public Observable<UserDataDetailedResponse> executeUpdatePhoneNumber(String countryCode, String phoneNumber) {
        String countryCodeInput = countryCode;
        String mobileInput = phoneNumber;
        // if phone number start with '0', remove the 0
        if(mobileInput.startsWith("0"))
            mobileInput = mobileInput.substring(1);
        // Final copies are needed because the lambda may only capture effectively final locals,
        // and mobileInput is reassigned above.
        String finalCountryCodeInput = countryCodeInput;
        String finalMobileInput = mobileInput;
        return Observable.create(emitter -> {
            wsPutUserData.setObservableEmitter(emitter);
            // The user id is read from the stored profile when the Observable is subscribed, not
            // when this method is called.
            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, null,
                    null, null, null, null, null, finalMobileInput, finalCountryCodeInput);
        });

    }
}
