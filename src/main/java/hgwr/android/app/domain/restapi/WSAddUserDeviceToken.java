package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.AddUserDeviceRequest;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * This webservice is to Add User Device Token
 * <p/>
 * Make sure to test the response properties to make sure correct
 * response is handled correctly
 */
public class WSAddUserDeviceToken extends RestClient {

    private AddUserDeviceRequest userRequest;

    public WSAddUserDeviceToken() {
        SUB_URL = getSubURL("/users/device");
    }

    /**
     * Stores a new request on each call, so only the latest token and coordinates are sent; lat
     * and lon are boxed and may be null.
     */
    public void addUserDeviceToken(String deviceToken, Double lat, Double lon) {

        // Set new instance of request
        this.userRequest = new AddUserDeviceRequest(deviceToken, lat, lon, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // Sets the session token at send time and before signing, because the signature is
        // computed over this body's JSON. Changing the body after this line would send data that
        // differs from what was signed.
        userRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(AddUserDeviceTokenService.class).addUserDeviceToken(
                getSignature(gson.toJson(userRequest).toString()), userRequest, this);
    }

    // Rest Declaration
    public interface AddUserDeviceTokenService {
        @Headers("Content-Type: application/json")
        @POST("/users/device")
        void addUserDeviceToken(@Query("sig") String signature,
                                @Body AddUserDeviceRequest addUserDeviceRequest,
                                Callback<BaseResponse> response);
    }
}
