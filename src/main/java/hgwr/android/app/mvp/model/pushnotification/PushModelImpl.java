/*
 * Builds reactive streams that register, refresh or sign out this device's push token with the
 * backend. The device location is looked up once when the model is created. Its coordinates go
 * with each request, or nulls when no location was found. The token and user id are read when a
 * stream is subscribed. The update and remove calls differ only in the "login" or "logout" action
 * string they send.
 */
package hgwr.android.app.mvp.model.pushnotification;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Observable;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.LocationUtils;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.WSAddUserDeviceToken;
import hgwr.android.app.domain.restapi.WSEditUserDeviceToken;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

public class PushModelImpl extends ResponseObserver {

    WSAddUserDeviceToken wsAddUserDeviceToken = new WSAddUserDeviceToken();
    WSEditUserDeviceToken wsEditUserDeviceToken = new WSEditUserDeviceToken();

    /**
     * Taken once at construction. The listener's callbacks are empty, so later location fixes
     * never update this field.
     */
    Location currentLocation = LocationUtils.requestBestLocation(HGWApplication.getInstance().getApplicationContext(), new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    });

    public Observable<BaseResponse> executeAddDeviceToken() {
        // The Firebase token is read at subscription. With no location, the request is still sent,
        // with null latitude and longitude.
        return Observable.create(emitter -> {
            wsAddUserDeviceToken.setObservableEmitter(emitter);
            if (null != currentLocation) {
                wsAddUserDeviceToken.addUserDeviceToken(FirebaseInstanceId.getInstance().getToken(),
                        currentLocation.getLatitude(), currentLocation.getLongitude());
            } else {
                wsAddUserDeviceToken.addUserDeviceToken(FirebaseInstanceId.getInstance().getToken(),
                        null, null);
            }
        });

    }


    public Observable<BaseResponse> executeUpdateUserDeviceToken() {
        return Observable.create(emitter -> {
            wsEditUserDeviceToken.setObservableEmitter(emitter);

            if (null != currentLocation) {
                // A stored user profile is required, because its id is dereferenced without a
                // check. The request carries the "login" action.
                wsEditUserDeviceToken.editUserDeviceToken(FirebaseInstanceId.getInstance().getToken(),
                        UserProfilePreference.getInstance().getUserProfile().getId(),
                        "login", currentLocation.getLatitude(), currentLocation.getLongitude());
            } else {
                wsEditUserDeviceToken.editUserDeviceToken(FirebaseInstanceId.getInstance().getToken(),
                        UserProfilePreference.getInstance().getUserProfile().getId(),
                        "login", null, null);
            }
        });
    }

    public Observable<BaseResponse> executeRemoveUserDeviceToken() {
        return Observable.create(emitter -> {
            // Setting this emitter replaces the one the update call gave to the same shared edit
            // request object.
            wsEditUserDeviceToken.setObservableEmitter(emitter);

            if (null != currentLocation) {
                // The same request as the update call, but with the "logout" action. It is sent
                // while the user profile is still stored.
                wsEditUserDeviceToken.editUserDeviceToken(FirebaseInstanceId.getInstance().getToken(),
                        UserProfilePreference.getInstance().getUserProfile().getId(),
                        "logout", currentLocation.getLatitude(), currentLocation.getLongitude());
            } else {
                wsEditUserDeviceToken.editUserDeviceToken(FirebaseInstanceId.getInstance().getToken(),
                        UserProfilePreference.getInstance().getUserProfile().getId(),
                        "logout", null, null);
            }

        });
    }
}
