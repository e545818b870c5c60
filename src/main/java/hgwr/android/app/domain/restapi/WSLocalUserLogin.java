/*
 * Logs a user in by email and password: loginUser builds the request and calls
 * checkAuthenticateToCallApi, and startApiAfterAuthenticate signs the JSON of that request and
 * posts it, so loginUser must run before that override can work.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.LocalUserLoginRequest;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSLocalUserLogin extends RestClient {

    private LocalUserLoginRequest userRequest;

    public WSLocalUserLogin() {
        SUB_URL = getSubURL("/users/login/local");
    }

    public void loginUser(String email, String password) {
        userRequest = new LocalUserLoginRequest(email, password, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The token is read again so the signed JSON carries the current session token rather than
        // the one captured in loginUser.
        userRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(LocalUserLoginService.class).loginUser(getSignature(gson.toJson(userRequest).toString()), userRequest, this);
    }

    public interface LocalUserLoginService {
        @Headers("Content-Type: application/json")
        @POST("/users/login/local")
        void loginUser(
                @Query("sig") String signature,
                @Body LocalUserLoginRequest userRequest,
                Callback<UserDataDetailedResponse> callback);
    }
}
