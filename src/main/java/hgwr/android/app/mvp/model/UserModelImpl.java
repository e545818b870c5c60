/*
 * Wraps the user endpoints for registration, fetching and editing a profile, password reset,
 * device token, current location and avatar upload in RxJava Observables. Each method only builds
 * an Observable; its request runs on subscription, after that subscription's emitter is set on a
 * request object the model creates once and reuses for every call. Arguments are captured by the
 * lambda and passed on unchanged, except that editing also inserts a fixed false value.
 */
package hgwr.android.app.mvp.model;

import io.reactivex.Observable;

import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.users.UserAvatarDataResponse;
import hgwr.android.app.domain.response.users.UserDataCreatedResponse;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.response.users.UserDataResponse;
import hgwr.android.app.domain.restapi.WSAddUserDeviceToken;
import hgwr.android.app.domain.restapi.WSGetUserData;
import hgwr.android.app.domain.restapi.WSPostUserAvatar;
import hgwr.android.app.domain.restapi.WSPostUserDataRegister;
import hgwr.android.app.domain.restapi.WSPutCurrentLocation;
import hgwr.android.app.domain.restapi.WSPutUserData;
import hgwr.android.app.domain.restapi.WSResetUserPassword;

public class UserModelImpl extends ResponseObserver {

    WSPostUserDataRegister wsCreateUserData = new WSPostUserDataRegister();
    WSGetUserData wsGetUserData = new WSGetUserData();
    WSPutUserData wsEditUserData = new WSPutUserData();
    WSResetUserPassword wsResetPassword = new WSResetUserPassword();
    WSAddUserDeviceToken wsAddDeviceToken = new WSAddUserDeviceToken();
    WSPostUserAvatar wsPostAvatar = new WSPostUserAvatar();
    /**
     * Unlike the other request fields, this one is assigned in the constructor body rather than at
     * its declaration; either way one instance exists per model.
     */
    WSPutCurrentLocation wsPutLocation;

    public UserModelImpl() {
        super();

        wsPutLocation = new WSPutCurrentLocation();
    }

    /**
     * All six registration values, including the terms agreement flag, are captured and sent
     * together when subscribed.
     */
    public Observable<UserDataCreatedResponse> executeCreateUserData(String email, String displayName, String password, boolean termsAgreement, String firstName, String lastName) {
        Observable<UserDataCreatedResponse> obs = Observable.create( oe -> {
            wsCreateUserData.setObservableEmitter(oe);
            wsCreateUserData.createUser(email, displayName, password, termsAgreement, firstName, lastName);
        });

        return obs;
    }

    /**
     * The refresh flag is passed to the request together with the user id.
     */
    public Observable<UserDataResponse> executeGetUserData(int userId, boolean refresh) {
        Observable<UserDataResponse> obs = Observable.create( oe -> {
            wsGetUserData.setObservableEmitter(oe);
            wsGetUserData.getUser(userId, refresh);
        });

        return obs;
    }

    public Observable<UserDataDetailedResponse> executeEditUserData(int userId, String email, String displayName, String salutation, String gender, String dob, String firstName, String lastName, String phoneMobile, String countryCode) {
        Observable<UserDataDetailedResponse> obs = Observable.create( oe -> {
            wsEditUserData.setObservableEmitter(oe);
            // A fixed false is sent as the third argument, between the email and the display name,
            // on every edit; the caller cannot change it.
            wsEditUserData.editUser(userId, email, false, displayName, salutation, gender, dob, firstName, lastName,phoneMobile, countryCode);
        });

        return obs;
    }

    /**
     * Only the username is sent for the reset; the response is a plain BaseResponse.
     */
    public Observable<BaseResponse> executeResetPassword(String username) {
        Observable<BaseResponse> obs = Observable.create( oe -> {
            wsResetPassword.setObservableEmitter(oe);
            wsResetPassword.resetUserPassword(username);
        });

        return obs;
    }

    /**
     * Sends the device token with the coordinates. The coordinates are boxed Double values.
     */
    public Observable<BaseResponse> executePutLocation(String deviceToken, Double latitude, Double longitude) {
        Observable<BaseResponse> obs = Observable.create(oe -> {
            wsPutLocation.setObservableEmitter(oe);
            wsPutLocation.putCurrentLocation(deviceToken, latitude, longitude);
        });

        return obs;
    }

    /**
     * Takes the same arguments as executePutLocation but sends them through the device token
     * request instead.
     */
    public Observable<BaseResponse> executeAddDeviceToken(String deviceToken, Double latitude, Double longitude) {
        Observable<BaseResponse> obs = Observable.create( oe -> {
            wsAddDeviceToken.setObservableEmitter(oe);
            wsAddDeviceToken.addUserDeviceToken(deviceToken, latitude, longitude);
        });

        return obs;
    }

    /**
     * The id is a boxed Integer and is passed on with the url unchanged.
     */
    public Observable<UserAvatarDataResponse> executePostAvatar(Integer id, String url) {
        Observable<UserAvatarDataResponse> obs = Observable.create(oe -> {
            wsPostAvatar.setObservableEmitter(oe);
            wsPostAvatar.postUserAvatar(id, url);
        });

        return obs;
    }

}
