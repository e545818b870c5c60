/*
 * Updates the server's record of this device through a signed PUT to /users/device with a JSON
 * body. editUserDeviceToken packs the device token, user id, status and optional coordinates into
 * the request, then calls checkAuthenticateToCallApi. startApiAfterAuthenticate refreshes the
 * session token and sends the signed body with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.EditUserDeviceRequest;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Query;

public class WSEditUserDeviceToken extends RestClient {

    public WSEditUserDeviceToken() {
        SUB_URL = getSubURL("/users/device");
    }

    private EditUserDeviceRequest userRequest;

    public void editUserDeviceToken(String deviceToken, int userId, String status, Double lat, Double lng) {
        userRequest = new EditUserDeviceRequest(deviceToken, userId, status, lat, lng, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The token is reset before signing so the signature matches the body that is sent.
        userRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(EditUserDeviceTokenService.class)
                .editUserDeviceToken(getSignature(gson.toJson(userRequest).toString()), userRequest, this);
    }

    public interface EditUserDeviceTokenService {
        @Headers("Content-Type: application/json")
        @PUT("/users/device")
        void editUserDeviceToken(@Query("sig") String sig, @Body EditUserDeviceRequest userRequest, Callback<BaseResponse> callBack);
    }

}
