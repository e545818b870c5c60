package hgwr.android.app.mvp.model.profile;

import android.text.TextUtils;

import d.a.c_2;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.domain.response.users.UserAvatarDataResponse;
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
import hgwr.android.app.util.StringUtils;

public class ProfileModelImpl extends ResponseObserver {

    WSPostUserAvatar wsPostUserAvatar;
    WSPostUserDataByPhoneRegister wsPostUserDataByPhoneRegister;
    WSPostLoginByPhone wsPostLoginByPhone;
    WSGetUserData wsGetUserData;
    WSLocalUserLogin wsLocalUserLogin;
    WSPutUserData wsPutUserData;
    WSResetUserPassword wsResetUserPassword;


    public ProfileModelImpl() {
        wsPostUserAvatar = new WSPostUserAvatar();
        wsPostUserDataByPhoneRegister = new WSPostUserDataByPhoneRegister();
        wsPostLoginByPhone = new WSPostLoginByPhone();
        wsGetUserData = new WSGetUserData();
        wsLocalUserLogin = new WSLocalUserLogin();
        wsPutUserData = new WSPutUserData();
        wsResetUserPassword = new WSResetUserPassword();

    }

    public c_2<UserDataResponse> executeSync() {
        // A stored profile is required. With loyalty on, a null profile fails here at call time;
        // without loyalty, it fails at getId on subscription.
        UserProfile profile = UserProfilePreference.getInstance().getUserProfile();


        c_2<UserDataResponse> profileObservable = c_2.c(observableEmitter -> {
            wsGetUserData.setObservableEmitter(observableEmitter);
            wsGetUserData.getUser(profile.getId(), true);

        });

        if (HGWApplication.getInstance().isLoyaltyEnabled()) {
            // The loyalty call is added only when loyalty is enabled and the converzion id is
            // non-empty. Otherwise only the user data request is returned.
            if (!TextUtils.isEmpty(profile.getConverzionId())) {
                // Loads the loyalty profile first and saves it before the user data is fetched
                c_2<ProfileResponse> loyaltyProfileObservable = c_2.c(observableEmitter -> {
                    f.a.a_2.a("executeCreateLoyaltyProfileWithFullyProfile loyaltyProfileObservable  " + profile.getConverzionId());
                    // The converzion id must parse as an int, or NumberFormatException is thrown
                    // when this request runs.
                    WSLoyalty wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/", Integer.parseInt(profile.getConverzionId()));
                    wsLoyalty.setObservableEmitter(observableEmitter);
                    wsLoyalty.executeLoyaltyAPI();
                });

                // The user data observable is handed to LoyaltyProfileSaver, which saves the
                // loyalty profile before returning it.
                return loyaltyProfileObservable.i(new LoyaltyProfileSaver(profileObservable));

            }
        }




        return profileObservable;

    }

    public c_2<UserDataDetailedResponse> executeUpdateEmail(String value) {

        return c_2.c(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            // editUser takes positional arguments. This call sets only the value and the true
            // flag, and passes null for every other field.
            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), value, true, null, null, null, null, null, null, null,null);

        });
    }

    public c_2<UserDataDetailedResponse> executeUpdatePhoneNumber(String countryCode, String phoneNumber) {
        String phoneWithoutZero = phoneNumber;
        // Only one leading zero is removed: "0123" becomes "123", and "00123" becomes "0123". A
        // null phoneNumber throws here at call time.
        if (phoneNumber.startsWith("0")) {
            phoneWithoutZero = phoneNumber.substring(1);
        }
        String finalPhoneWithoutZero = phoneWithoutZero;
        return c_2.c(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, null, null, null, null, null, null,
                    finalPhoneWithoutZero, countryCode);

        });
    }

    public c_2<UserDataDetailedResponse> executeUpdateDisplayName(String name) {

        return c_2.c(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, name, null, null, null, null, null, null,null);

        });
    }

    public c_2<UserDataDetailedResponse> executeUpdateUserName(String name) {
        // The name is split when this method is called, not on subscription.
        String first = StringUtils.firstWord(name);
        String last = StringUtils.afterFirstSpace(name);

        return c_2.c(observableEmitter -> {
            wsPutUserData.setObservableEmitter(observableEmitter);

            wsPutUserData.editUser(UserProfilePreference.getInstance().getUserProfile().getId(), null, false, null, null, null, null, first, last, null,null);

        });
    }

    public c_2<UserDataResponse> executeSignUpWithPhone(String connectId, String fullName, String countryCode, String phoneNumber) {
        String phoneWithoutZero = phoneNumber;
        // Only one leading zero is removed: "0123" becomes "123". A null phoneNumber throws here.
        if (phoneNumber.startsWith("0")) {
            phoneWithoutZero = phoneNumber.substring(1);
        }
        final String finalPhoneWithoutZero = phoneWithoutZero;

        return c_2.c(observableEmitter -> {

            String first = StringUtils.firstWord(fullName);
            String last = StringUtils.afterFirstSpace(fullName);

            wsPostUserDataByPhoneRegister.setObservableEmitter(observableEmitter);

            // The full name is sent as given, and also split into first and last parts.
            wsPostUserDataByPhoneRegister.signUp(connectId, fullName, countryCode, finalPhoneWithoutZero, first, last);

        }).i(userDataCreatedResponse -> {

            return c_2.c(observableEmitter -> {
                wsGetUserData.setObservableEmitter(observableEmitter);
                // The second request uses the id from the sign-up response, not a stored profile.
                wsGetUserData.getUser(userDataCreatedResponse.getUserId(), false);
            });

        });
    }

    public c_2<UserDataDetailedResponse> executeSignInWithPhone(String countryCodePhone) {
        return c_2.c(observableEmitter -> {
            wsPostLoginByPhone.setObservableEmitter(observableEmitter);

            wsPostLoginByPhone.signIn(countryCodePhone);

        });
    }

    /*
    Signs up a new account or signs in by phone, then emits the user's details
     */
    public c_2<UserDetailedItem> executeAutoLogin(String fullName, String email, String countryCode, String phoneNumber, boolean isNewAccount) {
        String phoneWithoutZero = phoneNumber;
        // Unlike the other phone methods, a null or empty number is passed on unchanged instead of
        // throwing.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.startsWith("0")) {
                phoneWithoutZero = phoneNumber.substring(1);
            }
        }
        final String finalPhoneWithoutZero = phoneWithoutZero;

        if (isNewAccount) {
            return c_2.c(observableEmitter -> {

                String first = StringUtils.firstWord(fullName);
                String last = StringUtils.afterFirstSpace(fullName);

                wsPostUserDataByPhoneRegister.setObservableEmitter(observableEmitter);

                // For new accounts, the email goes in signUp's first argument and null replaces
                // the full name. The name is sent only as first and last parts.
                wsPostUserDataByPhoneRegister.signUp(email, null, countryCode, finalPhoneWithoutZero, first, last);

            }).i(userDataCreatedResponse -> {
                return c_2.c(observableEmitter -> {
                    wsGetUserData.setObservableEmitter(observableEmitter);
                    wsGetUserData.getUser(userDataCreatedResponse.getUserId(), false);
                }).i(userDataResponse -> {
                    // Only the first user is emitted. An empty list throws
                    // IndexOutOfBoundsException.
                    return c_2.n(userDataResponse.getUsers().get(0));
                });
            });
        } else {
            return c_2.c(observableEmitter -> {
                wsPostLoginByPhone.setObservableEmitter(observableEmitter);

                // Country code and number are joined without a separator: "65" and "0123" become
                // "65123".
                wsPostLoginByPhone.signIn(countryCode + finalPhoneWithoutZero);
            }).i(userDataDetailedResponse -> {

                return c_2.n(userDataDetailedResponse.getUser());
            });
        }


    }


    public c_2<UserAvatarDataResponse> executeUpdateAvatar(final String avatar) {


        return c_2.c(observableEmitter -> {
            wsPostUserAvatar.setObservableEmitter(observableEmitter);
            wsPostUserAvatar.postUserAvatar(UserProfilePreference.getInstance().getUserProfile().getId(), avatar);
        });
    }

    public c_2<UserDataDetailedResponse> executeLinkAccount(String email, String password, PhoneItem phoneItem) {
        String rawCountryCode = phoneItem.getCountryCode();
        if (!TextUtils.isEmpty(rawCountryCode)) {
            // A null or empty code passes through unchanged. Otherwise "+65 " becomes "65".
            rawCountryCode = rawCountryCode.replace("+", "").replace(" ", "");
        }
        String rawPhoneNumber = phoneItem.getPhoneNumber();

        if (!TextUtils.isEmpty(rawPhoneNumber)) {
            // "+" and spaces are removed before the zero check, so "+0123 456" becomes "0123456"
            // and then "123456".
            rawPhoneNumber = rawPhoneNumber.replace("+", "").replace(" ", "");

            if (rawPhoneNumber.startsWith("0")) {
                rawPhoneNumber = rawPhoneNumber.substring(1);
            }
        }

        String finalRawCountryCode = rawCountryCode;
        String finalRawPhoneNumber = rawPhoneNumber;

        return c_2.c(observableEmitter -> {
            wsLocalUserLogin.setObservableEmitter(observableEmitter);
            wsLocalUserLogin.loginUser(email, password);
        }).i(userDataResponse -> {

            return c_2.c(observableEmitter -> {
                wsPutUserData.setObservableEmitter(observableEmitter);

                // The user id comes from this login's response, not from the stored profile.
                wsPutUserData.editUser(userDataResponse.getUser().getId(), null, false, null, null, null, null, null, null,
                        finalRawPhoneNumber, finalRawCountryCode);

            });
        });

    }

    public c_2<BaseResponse> executeResetPassword(String email) {
        return c_2.c(observableEmitter -> {
            wsResetUserPassword.setObservableEmitter(observableEmitter);

            wsResetUserPassword.resetUserPassword(email);

        });
    }

}
