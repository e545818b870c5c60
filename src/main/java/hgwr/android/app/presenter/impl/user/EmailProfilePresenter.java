/*
 * Handles email one-time-code sign-in steps for an OtpVerifyView: requesting and verifying a code,
 * checking an email change, updating the avatar, and signing in by phone after the email link.
 * Each public method gets a stream from EmailProfileModelImpl, runs it on the io scheduler,
 * handles the outcome on the Android main thread and keeps the subscription in the inherited
 * disposables. Results go back to the view in pairs: the data with a null message on success, or
 * null data with the throwable's message on failure.
 */
package hgwr.android.app.presenter.impl.user;

import app.log.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;
import hgwr.android.app.mvp.model.profile.EmailProfileModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.user.OtpRequestView;
import hgwr.android.app.contract.user.OtpVerifyView;

public class EmailProfilePresenter extends BasePresenter<EmailProfileModelImpl, OtpVerifyView> implements OtpRequestView {

    /**
     * The view goes to the base class, and the presenter then creates its own model, so each
     * instance owns one EmailProfileModelImpl.
     */
    public EmailProfilePresenter(OtpVerifyView view) {
        super(view);
        this.model = new EmailProfileModelImpl();
    }

    @Override
    public void requestOtp(RequestOTPEmail email) {
        // Both callbacks capture the request object and hand it back unchanged, so the view can
        // tell which address a response belongs to.
        Disposable disposable = model.requestSendOTPEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestOTPEmailResponse -> {
                            view.showRequestOtpResult(email, requestOTPEmailResponse, null);
                        },
                        throwable -> {
                            // getMessage() can return null, so the view may receive null data
                            // together with a null message.
                            view.showRequestOtpResult(email, null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }


    @Override
    public void updateAvatar(String avatar) {
        Disposable disposable = model.executeUpdateAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAvatarResponse -> {
                            // Only the avatar URL of the stored profile changes: the current
                            // profile is read, its URL is replaced with the returned photo URL,
                            // and it is written back, so every other saved field is kept.
                            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
                            userProfile.setAvatarUrl(userAvatarResponse.getPhotoUrl());
                            UserProfilePreference.getInstance().saveUserProfile(userProfile);
                            // The view receives the same photo URL that was just saved.
                            view.showAvatarUpdated(userAvatarResponse.getPhotoUrl(), null);
                        },
                        throwable -> {
                            view.showAvatarUpdated(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void checkUpdateEmail(String email) {
        // email is sent to checkUpdateEmail and passed back to showUpdateEmailCheckResult in both
        // outcomes.
        Disposable disposable = model.checkUpdateEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkResponse -> {
                            view.showUpdateEmailCheckResult(email, checkResponse, null);
                        },
                        throwable -> {
                            view.showUpdateEmailCheckResult(email, null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void signInWithPhone(String phone) {
        Disposable disposable = model.executeSignInWithPhoneAfterEmailAuthenLink(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDataDetailedResponse -> {
                            // A response without a user does not reach the error callback, so its
                            // own error field is forwarded here; a present user replaces the
                            // stored profile.
                            if(userDataDetailedResponse.getUser() != null) {
                                UserProfilePreference.getInstance()
                                        .saveUserProfile(new UserProfile(userDataDetailedResponse.getUser()));
                                Logger.debug("signInWithPhoneAfterEmailAuthenLink saved");
                                // A null argument means success; the two failure paths pass either
                                // the response's error or the throwable's message.
                                view.showPhoneSignInResult(null);
                            } else {
                                view.showPhoneSignInResult(userDataDetailedResponse.getError());
                            }
                        },
                        throwable -> {
                            view.showPhoneSignInResult(throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void verifyOtp(VerifyOTPEmail otp) {
        // The VerifyOTPEmail passed in is returned with the result, so the view can match the
        // response to the code it sent.
        Disposable disposable = model.verifyOTPEmail(otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifyOTPEmailResponse -> {
                            view.showVerifyResult(otp, verifyOTPEmailResponse, null);
                        },
                        throwable -> {
                            view.showVerifyResult(otp,null,throwable.getMessage());
                        });
        disposables.add(disposable);
    }
}
