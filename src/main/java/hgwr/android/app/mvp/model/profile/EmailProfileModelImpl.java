/*
 * Exposes email OTP requests, email checks, phone sign-in and avatar upload as cold RxJava
 * Observables, each wrapping one web-service call. On subscription each body hands its emitter to
 * a client and starts the request, and the client reports the response through that emitter. The
 * three clients are created once in the constructor and reused by every call. requestSendOTPEmail,
 * verifyOTPEmail and checkUpdateEmail therefore all set their emitters on the same wsOTPEmail
 * instance.
 */
package hgwr.android.app.mvp.model.profile;

import io.reactivex.Observable;

import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;
import hgwr.android.app.domain.response.users.RequestOTPEmailResponse;
import hgwr.android.app.domain.response.users.UserAvatarDataResponse;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.response.users.VerifyOTPEmailResponse;
import hgwr.android.app.domain.restapi.WSOTPEmail;
import hgwr.android.app.domain.restapi.WSPostLoginByPhone;
import hgwr.android.app.domain.restapi.WSPostUserAvatar;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

public class EmailProfileModelImpl extends ResponseObserver {


    /**
     * One OTP client serves the request, verify and email-existence calls.
     */
    private final WSOTPEmail wsOTPEmail;
    WSPostLoginByPhone wsPostLoginByPhone;
    WSPostUserAvatar wsPostUserAvatar;

    public EmailProfileModelImpl() {
        wsOTPEmail = new WSOTPEmail();
        wsPostLoginByPhone = new WSPostLoginByPhone();
        wsPostUserAvatar = new WSPostUserAvatar();

    }



    public Observable<RequestOTPEmailResponse> requestSendOTPEmail(RequestOTPEmail requestOTPEmail)
    {
        return Observable.create(observableEmitter -> {
            wsOTPEmail.setObservableEmitter(observableEmitter);
            wsOTPEmail.requestOTPEmail(requestOTPEmail);

        });
    }

    public Observable<VerifyOTPEmailResponse> verifyOTPEmail(VerifyOTPEmail verifyOTPEmail) {

        return Observable.create(observableEmitter -> {
            wsOTPEmail.setObservableEmitter(observableEmitter);
            wsOTPEmail.verifyOTPEmail(verifyOTPEmail);

        });

    }
    /* Check if email is existed or not, before updating it*/
    public Observable<VerifyOTPEmailResponse> checkUpdateEmail(String email) {

        return Observable.create(observableEmitter -> {
            wsOTPEmail.setObservableEmitter(observableEmitter);
            wsOTPEmail.checkExistedEmail(email);

        });

    }

    /**
     * Passes the phone string to signIn unchanged; unlike ProfileModelImpl, no leading zero is
     * stripped here.
     */
    public Observable<UserDataDetailedResponse> executeSignInWithPhoneAfterEmailAuthenLink(String countryCodePhone) {
        return Observable.create(observableEmitter -> {
            wsPostLoginByPhone.setObservableEmitter(observableEmitter);

            wsPostLoginByPhone.signIn(countryCodePhone);

        });
    }


    public Observable<UserAvatarDataResponse> executeUpdateAvatar(final String avatar) {


        return Observable.create(observableEmitter -> {
            wsPostUserAvatar.setObservableEmitter(observableEmitter);
            // Reads the user id from the stored profile at subscription time, so a profile must
            // already be stored when this runs.
            wsPostUserAvatar.postUserAvatar(UserProfilePreference.getInstance().getUserProfile().getId(), avatar);
        });
    }

}
