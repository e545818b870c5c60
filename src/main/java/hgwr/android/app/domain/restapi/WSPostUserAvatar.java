/*
 * Sets a user's avatar: postUserAvatar builds a request from the user id, avatar URL and session
 * token and starts authentication, and startApiAfterAuthenticate refreshes the token, signs the
 * request's JSON and posts it to /users/avatar.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.PostUserAvatarRequest;
import hgwr.android.app.domain.response.users.UserAvatarDataResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostUserAvatar extends RestClient<UserAvatarDataResponse> {

    private PostUserAvatarRequest userRequest;

    public WSPostUserAvatar() {
        SUB_URL = getSubURL("/users/avatar");
    }

    public void postUserAvatar(Integer userId, String avatarUrl) {
        userRequest = new PostUserAvatarRequest(userId, avatarUrl, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // Needs postUserAvatar to have run first; the token is set before serialising, so the sig
        // value is computed over the current token.
        userRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(PostUserAvatarService.class).postUserAvatar(getSignature(gson.toJson(userRequest).toString()), userRequest, this);
    }

    public interface PostUserAvatarService {
        @Headers("Content-Type: application/json")
        @POST("/users/avatar")
        void postUserAvatar(
                @Query("sig") String signature,
                @Body PostUserAvatarRequest userRequest,
                Callback<UserAvatarDataResponse> callback);
    }

}
