/*
 * Supports loyalty sign-up and opt-in by checking a phone or email with the loyalty service,
 * loading a loyalty profile and opting a user in. The opt-in method chains two calls: it updates
 * the user and saves the returned user to stored preferences. Then, if the user has a converzion
 * id, it loads the loyalty profile for that id. Both results end up in one ProfileResponse, which
 * is emitted as the final value.
 */
package hgwr.android.app.mvp.model.loyalty;

import app.log.Logger;
import io.reactivex.Observable;

import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.domain.response.loyalty.CheckLoyaltyResponse;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.WSGetUserData;
import hgwr.android.app.domain.restapi.WSPostUserDataByPhoneRegister;
import hgwr.android.app.domain.restapi.WSPutUserData;
import hgwr.android.app.domain.restapi.base.WSLoyalty;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

public class SignUpOptInModelImpl extends ResponseObserver {

    WSPutUserData wsPutUserData;
    WSPostUserDataByPhoneRegister wsPostUserDataByPhoneRegister;
    WSGetUserData wsGetUserData;

    public SignUpOptInModelImpl() {
        wsPutUserData = new WSPutUserData();
        wsPostUserDataByPhoneRegister = new WSPostUserDataByPhoneRegister();
        wsGetUserData = new WSGetUserData();
    }

    public Observable<CheckLoyaltyResponse> executeGetCheckLoyaltyEmail(String email, int memberId) {
        // Passes null in the phone position that executeGetCheckLoyaltyMobilePhoneAndEmail fills,
        // with the same leading integer and path.
        WSLoyalty wsLoyalty = new WSLoyalty(12, "/loyalty/member/mobile/data", null, email, memberId);
        return wsLoyalty.getAPIObservable();
    }

    public Observable<CheckLoyaltyResponse> executeGetCheckLoyaltyMobilePhone(String phone) {
        WSLoyalty wsLoyalty = new WSLoyalty(5, "/loyalty/member/mobile/data", phone);
        return wsLoyalty.getAPIObservable();
    }

    public Observable<CheckLoyaltyResponse> executeGetCheckLoyaltyMobilePhoneAndEmail(String phone, String email, int memberId) {
        WSLoyalty wsLoyalty = new WSLoyalty(12, "/loyalty/member/mobile/data", phone, email, memberId);
        return wsLoyalty.getAPIObservable();
    }

    public Observable<ProfileResponse> executeGetLoyaltyProfile(String strMemberId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id, here at call
        // time, before any Observable is returned.
        int memberId = Integer.parseInt(strMemberId);
        WSLoyalty wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/", memberId);
        return wsLoyalty.getAPIObservable();
    }

    public Observable<ProfileResponse> executeOptInLoyaltyProfileWithFullyProfileResponse(int userId, OptInEditUserDataRequest optInEditUserDataRequest) {
        Observable<UserDataDetailedResponse> observable = Observable.create(emitter -> {
            wsPutUserData.setObservableEmitter(emitter);
            wsPutUserData.optInLoyaltyUser(userId, optInEditUserDataRequest);
        });
        // One response object per call is filled by both flatMap steps and emitted at the end. A
        // second subscription reuses and overwrites it.
        ProfileResponse profileResponse = new ProfileResponse();

        return observable.flatMap(user -> {
            try {
                UserProfile userProfile = new UserProfile(user.getUser());
                // The profile is saved before the loyalty lookup, so it stays saved even if that
                // lookup later fails.
                UserProfilePreference.getInstance().saveUserProfile(userProfile);
                profileResponse.setUserProfile(new UserProfile(user.getUser()));
                Observable<ProfileResponse> profileResponseObservable;
                if (user.getUser().getConverzionId() != null) {
                    profileResponseObservable = Observable.create(emitter -> {
                        Logger.debug("executeOptInLoyaltyProfileWithFullyProfileResponse run " + user.getUser().getConverzionId());
                        // A non-numeric converzion id throws here, when the inner Observable is
                        // subscribed. It therefore reaches the subscriber as an error, not the
                        // catch block below.
                        WSLoyalty wsLoyalty = new WSLoyalty(6, "/loyalty/member/data/",
                                Integer.parseInt(user.getUser().getConverzionId()));
                        wsLoyalty.setObservableEmitter(emitter);
                        wsLoyalty.executeLoyaltyAPI();
                    });
                } else {
                    // Without a converzion id no loyalty call is made: a status code and message
                    // are recorded, and the response is emitted with only the user profile.
                    profileResponse.setParameter("189", "ConverzionId null");
                    profileResponseObservable = Observable.just(profileResponse);
                }

                return profileResponseObservable;
            }
            catch (Throwable t) {
                // Anything thrown while preparing the next step, such as a missing user, becomes a
                // response carrying "404" and the message. The stream then emits a value instead
                // of failing.
                Logger.debug("executeOptInLoyaltyProfileWithFullyProfileResponse exception");
                t.printStackTrace();
                profileResponse.setParameter("404", t.getMessage());
                return Observable.just(profileResponse);
            }
        }).flatMap(tempResponse -> {
            // tempResponse is either the loyalty lookup result or the shared response itself. In
            // the second case this copies the field onto itself.
            profileResponse.setLoyaltyProfile(tempResponse.getLoyaltyProfile());
            Logger.debug("executeOptInLoyaltyProfileWithFullyProfileResponse run" + profileResponse.getUserProfile());
            Logger.debug("executeOptInLoyaltyProfileWithFullyProfileResponse run" + profileResponse.getLoyaltyProfile());
            return Observable.just(profileResponse);
        });
    }
}
