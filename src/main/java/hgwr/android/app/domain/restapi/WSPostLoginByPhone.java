/*
 * Logs a user in by phone number: signIn builds the request and starts authentication, and
 * startApiAfterAuthenticate sets the session token, signs the JSON and posts it. postResponse
 * rewrites error responses so their message also carries the status, then passes them on.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import app.log.Logger;

import hgwr.android.app.domain.request.LoginUserByPhoneRequest;
import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostLoginByPhone extends RestClient<UserDataDetailedResponse> {

    private LoginUserByPhoneRequest phoneRequest;

    public WSPostLoginByPhone() {
        SUB_URL = getSubURL("/users/login/phone");
    }

    @Override
    protected void postResponse(Object response) {
        try {
            if (response instanceof ResponseError) {
                ResponseError responseError = ((ResponseError) response);
                String errorMessage = responseError.getErrorMessage();
                String errorStatus = responseError.getStatus();

                // Merge the error message and status into one message
                StringBuilder errorBuilder = new StringBuilder();
                // No separator is added: message Invalid phone and status 400 give Invalid
                // phone400, and if both are empty the message becomes an empty string, not null.
                if (!TextUtils.isEmpty(errorMessage))
                    errorBuilder.append(responseError.getErrorMessage());

                if (!TextUtils.isEmpty(errorStatus))
                    errorBuilder.append(errorStatus);

                responseError.errorMessage = errorBuilder.toString();
                super.postResponse(responseError);
            } else {
                super.postResponse(response);
            }
            Logger.debug("postResponse child " + (response != null ? response.getClass().getSimpleName() : null));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void signIn(String userPhone) {
        // No token is passed here; the request first receives one in startApiAfterAuthenticate.
        phoneRequest = new LoginUserByPhoneRequest(userPhone);
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        phoneRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(CreateUserService.class).createUser(getSignature(gson.toJson(phoneRequest).toString()), phoneRequest, this);
    }

    public interface CreateUserService {
        @Headers("Content-Type: application/json")
        @POST("/users/login/phone")
        void createUser(
                @Query("sig") String signature,
                @Body LoginUserByPhoneRequest userRequest,
                Callback<UserDataDetailedResponse> callback);
    }
}
