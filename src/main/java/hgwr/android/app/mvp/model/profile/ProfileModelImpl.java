/*
 * Wraps the user-account web-service clients in cold RxJava Observables for profile sync,
 * single-field edits, phone sign-up and sign-in, account linking, avatar upload and password
 * reset. Each body hands its emitter to a client built once in the constructor, so all calls on
 * one model share those clients. Multi-step flows are chained with flatMap, where the first
 * response supplies the user id for the next request: sign-up then fetch, login then edit, or
 * loyalty fetch then save then user fetch. Phone numbers have one leading zero stripped before
 * they are sent.
 */
package hgwr.android.app.mvp.model.profile;

import android.text.TextUtils;

import app.log.Logger;
import io.reactivex.Observable;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.domain.response.users.UserAvatarDataResponse;
import hgwr.android.app.domain.response.users.UserDataCreatedResponse;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.response.users.UserDataResponse;
import hgwr.android.app.domain.response.users.UserDetailedItem;
import hgwr.android.app.domain.restapi.WSGetUserData;
import hgwr.android.app.domain.restapi.WSLocalUserLogin;
import hgwr.android.app.domain.restapi.WSPostLoginByPhone;
import hgwr.android.app.domain.restapi.WSPostUserAvatar;
import hgwr.android.app.domain.restapi.WSPostUserDataByPhoneRegister;
import hgwr.android.app.domain.restapi.WSPutUserData;
import hgwr.android.app.domain.restapi.WSResetUserPassword;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;

public class ProfileModelImpl extends ResponseObserver {

    WSPostUserAvatar wsPostUserAvatar;
    WSPostUserDataByPhoneRegister wsPostUserDataByPhoneRegister;
    WSPostLoginByPhone wsPostLoginByPhone;
    WSGetUserData wsGetUserData;
    WSLocalUserLogin wsLocalUserLogin;
    WSPutUserData wsPutUserData;
    WSResetUserPassword wsResetUserPassword;


    /**
     * Each client is created once here and reused by every call on this model.
     */
    public ProfileModelImpl() {
        wsPostUserAvatar = new WSPostUserAvatar();
        wsPostUserDataByPhoneRegister = new WSPostUserDataByPhoneRegister();
        wsPostLoginByPhone = new WSPostLoginByPhone();
        wsGetUserData = new WSGetUserData();
        wsLocalUserLogin = new WSLocalUserLogin();
        wsPutUserData = new WSPutUserData();
        wsResetUserPassword = new WSResetUserPassword();

    }

    /**
     * Requires a stored profile, since its id and loyalty id are read at call time. With loyalty
     * enabled and a non-empty loyalty id, the user-data fetch runs only after the loyalty profile
     * has been loaded and saved. Otherwise only the user-data fetch runs.
     */
    public Observable<UserDataResponse> executeSync() {
        UserProfile profile = UserProfilePreference.getInstance().getUserProfile();


        Observable<UserDataResponse> profileObservable = Observable.create(observableEmitter -> {
            wsGetUserData.setObservableEmitter(observableEmitter);
            wsGetUserData.getUser(profile.getId(), true);

        });

        if (HGWApplication.getInstance().isLoyaltyEnabled()) {
            if (!TextUtils.isEmpty(profile.getConverzionId())) {
                // Loads the loyalty profile first and saves it before the user data is fetched
                Observable<ProfileResponse> loyaltyProfileObservable = Observable.create(observableEmitter -> {
                    Logger.debug("executeCreateLoyaltyProfileWithFullyProfile loyaltyProfileObservable  " + profile.getConverzionId());
                    // Integer.parseInt throws for a non-numeric id. Observable.create catches that
                    // and reports it to the subscriber as onError.
                    WSLoyalty wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/", Integer.parseInt(profile.getConverzionId()));
                    wsLoyalty.setObservableEmitter(observableEmitter);
                    wsLoyalty.executeLoyaltyAPI();
                });

                // LoyaltyProfileSaver returns profileObservable, so subscribers receive the
                // UserDataResponse, never the loyalty ProfileResponse.
                return loyaltyProfileObservable.flatMap(new LoyaltyProfileSaver(profileObservable));

            }
        }




        return profileObservable;

    }

    public Observable<UserDataDetailedResponse> executeUpdateEmail(String value) {

        return Observable.create(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            // The new value goes in the second argument with the flag set to true; all the other
            // edit calls in this class pass false there.
            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), value, true, null, null, null, null, null, null, null,null);

        });
    }

    /**
     * Removes only one leading zero, e.g. 0912345678 becomes 912345678, while 00912 becomes 0912.
     * A null number throws here at call time.
     */
    public Observable<UserDataDetailedResponse> executeUpdatePhoneNumber(String countryCode, String phoneNumber) {
        String phoneWithoutZero = phoneNumber;
        if (phoneNumber.startsWith("0")) {
            phoneWithoutZero = phoneNumber.substring(1);
        }
        // phoneWithoutZero is reassigned above, so the lambda needs this effectively final copy.
        String finalPhoneWithoutZero = phoneWithoutZero;
        return Observable.create(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, null, null, null, null, null, null,
                    finalPhoneWithoutZero, countryCode);

        });
    }

    public Observable<UserDataDetailedResponse> executeUpdateDisplayName(String name) {

        return Observable.create(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, name, null, null, null, null, null, null,null);

        });
    }

    public Observable<UserDataDetailedResponse> executeUpdateUserName(String name) {
        // The name is split into its first word and the rest before subscription, and only those
        // two parts are sent.
        String first = AppUtils.firstWord(name);
        String last = AppUtils.afterFirstSpace(name);

        return Observable.create(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, null, null, null, null, first, last, null,null);

        });
    }

    /**
     * Creates the account and then flatMaps its new user id into a getUser fetch. Subscribers
     * therefore get the fetched UserDataResponse, not the creation response.
     */
    public Observable<UserDataResponse> executeSignUpWithPhone(String connectId, String fullName, String countryCode, String phoneNumber) {
        String phoneWithoutZero = phoneNumber;
        if (phoneNumber.startsWith("0")) {
            phoneWithoutZero = phoneNumber.substring(1);
        }
        final String finalPhoneWithoutZero = phoneWithoutZero;

        return Observable.<UserDataCreatedResponse>create(observableEmitter -> {

            String first = AppUtils.firstWord(fullName);
            String last = AppUtils.afterFirstSpace(fullName);

            wsPostUserDataByPhoneRegister.setObservableEmitter(observableEmitter);

            wsPostUserDataByPhoneRegister.signUp(connectId, fullName, countryCode, finalPhoneWithoutZero, first, last);

        }).flatMap(userDataCreatedResponse -> {

            return Observable.create(observableEmitter -> {
                wsGetUserData.setObservableEmitter(observableEmitter);
                wsGetUserData.getUser(userDataCreatedResponse.getUserId(), false);
            });

        });
    }

    public Observable<UserDataDetailedResponse> executeSignInWithPhone(String countryCodePhone) {
        return Observable.create(observableEmitter -> {
            wsPostLoginByPhone.setObservableEmitter(observableEmitter);

            wsPostLoginByPhone.signIn(countryCodePhone);

        });
    }

    /*
    Signs up a new account or signs in by phone, then emits the user's details
     */
    public Observable<UserDetailedItem> executeAutoLogin(String fullName, String email, String countryCode, String phoneNumber, boolean isNewAccount) {
        // Here the leading-zero trim is skipped for a null or empty number, so that no exception
        // is thrown at call time.
        String phoneWithoutZero = phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.startsWith("0")) {
                phoneWithoutZero = phoneNumber.substring(1);
            }
        }
        final String finalPhoneWithoutZero = phoneWithoutZero;

        if (isNewAccount) {
            return Observable.<UserDataCreatedResponse>create(observableEmitter -> {

                String first = AppUtils.firstWord(fullName);
                String last = AppUtils.afterFirstSpace(fullName);

                wsPostUserDataByPhoneRegister.setObservableEmitter(observableEmitter);

                // The email takes the first signUp slot, where executeSignUpWithPhone passes
                // connectId, and null replaces the full name.
                wsPostUserDataByPhoneRegister.signUp(email, null, countryCode, finalPhoneWithoutZero, first, last);

            }).flatMap(userDataCreatedResponse -> {
                return Observable.<UserDataResponse>create(observableEmitter -> {
                    wsGetUserData.setObservableEmitter(observableEmitter);
                    wsGetUserData.getUser(userDataCreatedResponse.getUserId(), false);
                }).flatMap(userDataResponse -> {
                    // Emits only the first user of the fetched list; an empty list makes get(0)
                    // throw, which flatMap reports as an error.
                    return Observable.just(userDataResponse.getUsers().get(0));
                });
            });
        } else {
            return Observable.<UserDataDetailedResponse>create(observableEmitter -> {
                wsPostLoginByPhone.setObservableEmitter(observableEmitter);

                // Signs in with country code and trimmed number concatenated, e.g. "65" and
                // "91234567" give "6591234567".
                wsPostLoginByPhone.signIn(countryCode + finalPhoneWithoutZero);
            }).flatMap(userDataDetailedResponse -> {

                return Observable.just(userDataDetailedResponse.getUser());
            });
        }


    }


    public Observable<UserAvatarDataResponse> executeUpdateAvatar(final String avatar) {


        return Observable.create(observableEmitter -> {
            wsPostUserAvatar.setObservableEmitter(observableEmitter);
            wsPostUserAvatar.postUserAvatar(UserProfilePreference.getInstance().getUserProfile().getId(), avatar);
        });
    }

    /**
     * Normalises the phone before login: plus signs and spaces are removed from both parts, and
     * one leading zero from the number. For example, "+65" and "0912 3456" become "65" and
     * "9123456". Empty or null parts pass through unchanged.
     */
    public Observable<UserDataDetailedResponse> executeLinkAccount(String email, String password, PhoneItem phoneItem) {
        String rawCountryCode = phoneItem.getCountryCode();
        if (!TextUtils.isEmpty(rawCountryCode)) {
            rawCountryCode = rawCountryCode.replace("+", "").replace(" ", "");
        }
        String rawPhoneNumber = phoneItem.getPhoneNumber();

        if (!TextUtils.isEmpty(rawPhoneNumber)) {
            rawPhoneNumber = rawPhoneNumber.replace("+", "").replace(" ", "");

            if (rawPhoneNumber.startsWith("0")) {
                rawPhoneNumber = rawPhoneNumber.substring(1);
            }
        }

        String finalRawCountryCode = rawCountryCode;
        String finalRawPhoneNumber = rawPhoneNumber;

        return Observable.<UserDataDetailedResponse>create(observableEmitter -> {
            wsLocalUserLogin.setObservableEmitter(observableEmitter);
            wsLocalUserLogin.loginUser(email, password);
        }).flatMap(userDataResponse -> {

            // The phone is written to the user id returned by the login, not to the stored
            // profile's id.
            return Observable.create(observableEmitter -> {
                wsPutUserData.setObservableEmitter(observableEmitter);

                wsPutUserData.editUser(userDataResponse.getUser().getId(), null, false, null, null, null, null, null, null,
                        finalRawPhoneNumber, finalRawCountryCode);

            });
        });

    }

    public Observable<BaseResponse> executeResetPassword(String email) {
        return Observable.create(observableEmitter -> {
            wsResetUserPassword.setObservableEmitter(observableEmitter);

            wsResetUserPassword.resetUserPassword(email);

        });
    }

}
