/*
 * Handles account actions for a UserAccountView: phone sign-up, sign-in and auto-login, profile
 * sync, account linking, password reset, and updates of display name, user name, avatar, phone and
 * email. Each method starts a request on ProfileModelImpl on the io scheduler, handles the result
 * on the Android main thread and keeps the subscription in the inherited disposables. When a
 * successful call returns a user, it is written to UserProfilePreference before the view is
 * notified, so the stored profile is current when the view reacts. Failures are told apart only by
 * substrings of the throwable's message, and errors reach the view as that message, which may be
 * null.
 */
package hgwr.android.app.presenter.impl.user;

import app.log.Logger;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.mvp.model.profile.ProfileModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.user.PhoneView;
import hgwr.android.app.contract.user.UserAccountView;

public class ProfilePresenter extends BasePresenter<ProfileModelImpl, UserAccountView> implements PhoneView {

    public ProfilePresenter(UserAccountView view) {
        super(view);
        this.model = new ProfileModelImpl();
    }

    /**
     * Performs auto-login and, on some failures, retries once. A failure whose message contains
     * "not found" or "401" triggers a single retry with loginAgain set to true. Any other failure,
     * or any failure on the retry, goes to the view. Matching is case-sensitive here, so "Not
     * Found" would not trigger a retry, unlike signInWithPhone, which lowercases before checking.
     */
    private void autoLoginWithRetry(String fullName, String email, String countryCode, String phoneNumber, boolean loginAgain) {
        Disposable disposable = model.executeAutoLogin(fullName, email, countryCode, phoneNumber, loginAgain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDetailedItem -> {
                            // On success the stored profile is replaced by one built from the
                            // returned user, and the view then gets a null error.
                            UserProfilePreference.getInstance()
                                    .saveUserProfile(new UserProfile(userDetailedItem));
                            view.showAutoLoginResult(null);
                        },
                        throwable -> {
                            // An unknown or unauthorized account is retried with the login-again flag set
                            if(!loginAgain && !TextUtils.isEmpty(throwable.getMessage()) && (throwable.getMessage().contains("not found") || throwable.getMessage().contains("401"))) {
                                // The retry passes true, so the retry condition fails on the
                                // second attempt and at most two requests are made. For example,
                                // if the first call fails with "User not found" and the retry
                                // fails the same way, that message goes to showAutoLoginResult.
                                autoLoginWithRetry(fullName, email, countryCode, phoneNumber, true);
                            } else {
                                view.showAutoLoginResult(throwable.getMessage());
                            }
                        });
        disposables.add(disposable);
    }

    @Override
    public void updateDisplayName(String displayName) {
        // The whole stored profile is replaced by one built from the response's user rather than
        // patched in place as updateAvatar does; updateUserName follows the same pattern.
        Disposable disposable = model.executeUpdateDisplayName(displayName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userData -> {
                            UserProfilePreference.getInstance()
                                    .saveUserProfile(new UserProfile(userData.getUser()));
                            view.showDisplayNameUpdated(null);
                        },
                        throwable -> view.showDisplayNameUpdated(throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void signUpWithPhone(String email, String displayName, String countryCode, String phoneNumber, boolean isRegistered) {
        Disposable disposable = model.executeSignUpWithPhone(email, displayName, countryCode, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDetailedItemResponse -> {
                            Logger.debug("signInWithPhone signUpWithPhone save temporary");
                            UserProfilePreference.getInstance()
                                    .saveUserProfileTemporary(new UserProfile(userDetailedItemResponse.getUsers().get(0)));
                            // false with a null error tells the view a new account was created
                            // with no linking needed.
                            view.showPhoneSignUpResult(false, null);
                        },
                        throwable -> {
                            // An already existing account means the phone has to be linked to it
                            if(!TextUtils.isEmpty(throwable.getMessage()) && (throwable.getMessage().toLowerCase().contains("already exist") || throwable.getMessage().contains("405"))) {
                                Logger.debug("signInWithPhone signUpWithPhone link account");
                                // true tells the view the account already exists. For example,
                                // "Email Already Exists" lowercases to contain "already exist",
                                // and any message containing "405" matches too. The message is
                                // still passed along.
                                view.showPhoneSignUpResult(true, throwable.getMessage());
                            } else {
                                view.showPhoneSignUpResult(false, throwable.getMessage());
                            }
                            // The stack trace is printed after both branches, so every sign-up
                            // failure is logged whichever flag the view receives.
                            throwable.printStackTrace();
                        });
        disposables.add(disposable);
    }


    @Override
    public void autoLogin(final String fullName, final String email, final String countryCode, String phoneNumber) {
        // Every public auto-login starts with loginAgain false, which is what leaves room for the
        // single retry.
        autoLoginWithRetry(fullName, email, countryCode, phoneNumber, false);
    }

    @Override
    public void updateUserName(final String name) {
        Disposable disposable = model.executeUpdateUserName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userData -> {
                            UserProfilePreference.getInstance()
                                    .saveUserProfile(new UserProfile(userData.getUser()));
                            view.showUserNameUpdated(null);
                        },
                        throwable -> view.showUserNameUpdated(throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void resetPassword(String email) {
        // The response body is ignored; the view learns only whether the call failed, through a
        // null or non-null message.
        Disposable disposable = model.executeResetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> view.showPasswordReset(null),
                        throwable -> view.showPasswordReset(throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void updateAvatar(String avatar) {
        Disposable disposable = model.executeUpdateAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAvatarResponse -> {
                            // Read-modify-write: only the avatar URL of the saved profile is
                            // replaced, and the rest of its fields are kept.
                            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
                            userProfile.setAvatarUrl(userAvatarResponse.getPhotoUrl());
                            UserProfilePreference.getInstance().saveUserProfile(userProfile);
                            view.showAvatarUpdated(userAvatarResponse.getPhotoUrl(), null);
                        },
                        throwable -> {
                            view.showAvatarUpdated(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void updatePhoneNumber(String countryCode, String phoneNumber) {
        // The returned user is saved, and then showPhoneNumberUpdated is called with null.
        Disposable disposable = model.executeUpdatePhoneNumber(countryCode, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAvatarResponse -> {
                            UserProfilePreference.getInstance().saveUserProfile(new UserProfile(userAvatarResponse.getUser()));
                            view.showPhoneNumberUpdated(null);
                        },
                        throwable -> {
                            view.showPhoneNumberUpdated(throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void updateEmail(String email) {
        // The returned user replaces the stored profile before showEmailUpdated gets null.
        Disposable disposable = model.executeUpdateEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAvatarDetailedResponse -> {
                            UserProfilePreference.getInstance().saveUserProfile(new UserProfile(userAvatarDetailedResponse.getUser()));
                            view.showEmailUpdated(null);
                        },
                        throwable -> view.showEmailUpdated(throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void signInWithPhone(String phone) {
        // Three outcomes are possible. A user in the response means an existing account, which is
        // stored temporarily. No user, or a not-found or 401 failure, means a new account. Any
        // other failure is FAILED.
        Disposable disposable = model.executeSignInWithPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDetailedItemResponse -> {
                            if(userDetailedItemResponse.getUser() != null) {
                                Logger.debug("signInWithPhone save temporary");
                                UserProfilePreference.getInstance()
                                        .saveUserProfileTemporary(new UserProfile(userDetailedItemResponse.getUser()));

                                view.showLoginResult(AppConstants.LoginResult.EXIST_WITH_ONE_ACCOUNT, null);
                            } else {
                                // A missing user is treated as a new account with no error
                                // message, giving the same LoginResult as a not-found failure.
                                view.showLoginResult(AppConstants.LoginResult.NEW_ONE, null);
                            }
                        },
                        throwable -> {
                            // Unlike autoLoginWithRetry, "not found" is matched after lowercasing,
                            // so both "User Not Found" and "HTTP 401" yield NEW_ONE, with the
                            // message attached.
                            if(!TextUtils.isEmpty(throwable.getMessage()) && (throwable.getMessage().toLowerCase().contains("not found") || throwable.getMessage().contains("401"))) {
                                view.showLoginResult(AppConstants.LoginResult.NEW_ONE, throwable.getMessage());
                            } else {
                                view.showLoginResult(AppConstants.LoginResult.FAILED, throwable.getMessage());
                            }
                        });
        disposables.add(disposable);
    }

    @Override
    public void syncProfile() {
        Disposable disposable = model.executeSync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDataResponse -> {
                            // The login check runs when the response arrives on the main thread,
                            // not when the sync starts. If the user is no longer signed in by
                            // phone by then, the stored profile is left untouched and the view
                            // gets "User logged out".
                            if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
                                UserProfilePreference.getInstance()
                                        .saveUserProfile(new UserProfile(userDataResponse.getUsers().get(0)));
                                view.showProfileSynced(null);
                            } else {
                                view.showProfileSynced("User logged out");
                            }

                        },
                        throwable -> view.showProfileSynced(throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void linkAccount(String email, String password, PhoneItem phoneItem) {
        Disposable disposable = model.executeLinkAccount(email, password, phoneItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resetPasswordResponse -> {
                            // The returned user is saved with saveUserProfile, not the
                            // saveUserProfileTemporary used by the phone sign-in and sign-up
                            // paths.
                            UserProfilePreference.getInstance().saveUserProfile(new UserProfile(resetPasswordResponse.getUser()));
                            view.showAccountLinked(null);
                        },
                        throwable -> view.showAccountLinked(throwable.getMessage()));
        disposables.add(disposable);
    }
}
