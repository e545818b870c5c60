package hgwr.android.app.mvp.model;

import d.a.c_2;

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

/**
 * Each user endpoint has one instance that every call shares. Each run sets that instance's
 * emitter again.
 */
public class UserModelImpl extends ResponseObserver {

    WSPostUserDataRegister wsCreateUserData = new WSPostUserDataRegister();
    WSGetUserData wsGetUserData = new WSGetUserData();
    WSPutUserData wsEditUserData = new WSPutUserData();
    WSResetUserPassword wsResetPassword = new WSResetUserPassword();
    WSAddUserDeviceToken wsAddDeviceToken = new WSAddUserDeviceToken();
    WSPostUserAvatar wsPostAvatar = new WSPostUserAvatar();
    WSPutCurrentLocation wsPutLocation;

    public UserModelImpl() {
        super();

        wsPutLocation = new WSPutCurrentLocation();
    }

    public c_2<UserDataCreatedResponse> executeCreateUserData(String displayName, String firstName, String lastName, boolean subscription, String email, String password) {
        c_2<UserDataCreatedResponse> obs = c_2.c( oe -> {
            wsCreateUserData.setObservableEmitter(oe);
            wsCreateUserData.createUser(displayName, firstName, lastName, subscription, email, password);
        });

        return obs;
    }

    public c_2<UserDataResponse> executeGetUserData(int userId, boolean refresh) {
        c_2<UserDataResponse> obs = c_2.c( oe -> {
            wsGetUserData.setObservableEmitter(oe);
            wsGetUserData.getUser(userId, refresh);
        });

        return obs;
    }

    /**
     * The edit always sends false as the third argument to editUser, whatever the caller passes.
     */
    public c_2<UserDataDetailedResponse> executeEditUserData(int userId, String firstName, String lastName, String displayName, String mobile, String dob, String facebookId, String wechatId, String gender, String gScore) {
        c_2<UserDataDetailedResponse> obs = c_2.c( oe -> {
            wsEditUserData.setObservableEmitter(oe);
            wsEditUserData.editUser(userId, firstName, false, lastName, displayName, mobile, dob, facebookId, wechatId,gender, gScore);
        });

        return obs;
    }

    public c_2<BaseResponse> executeResetPassword(String username) {
        c_2<BaseResponse> obs = c_2.c( oe -> {
            wsResetPassword.setObservableEmitter(oe);
            wsResetPassword.resetUserPassword(username);
        });

        return obs;
    }

    /**
     * Sends the city name with the coordinates. The coordinates are boxed Double values.
     */
    public c_2<BaseResponse> executePutLocation(String cityName, Double latitude, Double longitude) {
        c_2<BaseResponse> obs = c_2.c(oe -> {
            wsPutLocation.setObservableEmitter(oe);
            wsPutLocation.putCurrentLocation(cityName, latitude, longitude);
        });

        return obs;
    }

    /**
     * Registers the device token together with the coordinates.
     */
    public c_2<BaseResponse> executeAddDeviceToken(String deviceToken, Double latitude, Double longitude) {
        c_2<BaseResponse> obs = c_2.c( oe -> {
            wsAddDeviceToken.setObservableEmitter(oe);
            wsAddDeviceToken.addUserDeviceToken(deviceToken, latitude, longitude);
        });

        return obs;
    }

    public c_2<UserAvatarDataResponse> executePostAvatar(Integer id, String url) {
        c_2<UserAvatarDataResponse> obs = c_2.c(oe -> {
            wsPostAvatar.setObservableEmitter(oe);
            wsPostAvatar.postUserAvatar(id, url);
        });

        return obs;
    }

}
