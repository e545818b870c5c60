/*
 * Logs a user in with a Facebook access token through a signed POST to /users/login/facebook.
 * loginUser wraps the access token and the current session token in a request and calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate sets the session token again, signs the
 * serialized body and posts it, delivering the result to this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.FacebookUserLoginRequest;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSFacebookUserLogin extends RestClient {

    public WSFacebookUserLogin() {
        SUB_URL = getSubURL("/users/login/facebook");
    }

    private FacebookUserLoginRequest userRequest;

    public void loginUser(String accessToken) {
        userRequest = new FacebookUserLoginRequest(accessToken, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // This is done before serializing so the signed JSON equals the posted body.
        userRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(FacebookUserLoginService.class)
                .loginUser(getSignature(gson.toJson(userRequest).toString()), userRequest, this);
    }

    public interface FacebookUserLoginService {
        @Headers("Content-Type: application/json")
        @POST("/users/login/facebook")
        void loginUser(@Query("sig") String sig, @Body FacebookUserLoginRequest userRequest, Callback<UserDataDetailedResponse> callBack);
    }

}
