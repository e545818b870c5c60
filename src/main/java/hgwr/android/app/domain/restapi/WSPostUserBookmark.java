/*
 * Creates a bookmark on the server and mirrors it locally: createUserBookmark builds the request
 * and starts authentication, startApiAfterAuthenticate signs and posts it, and postResponse
 * records the bookmark in BookmarkManager on any non-error result before passing the response on.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateUserBookmarkRequest;
import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.bookmarks.CreatedUserBookmarkResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.util2.BookmarkManager;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostUserBookmark extends RestClient<CreatedUserBookmarkResponse> {

    private CreateUserBookmarkRequest userBookmarkRequest;

    public WSPostUserBookmark() {
        SUB_URL = getSubURL("/userbookmark");
    }

    public void createUserBookmark(int userId, String typeOfBookmark, int entityId, String sublistId, String note) {
        // note is sent to the server but is not passed to BookmarkManager later.
        userBookmarkRequest = new CreateUserBookmarkRequest(userId, typeOfBookmark, entityId, sublistId, note);
        checkAuthenticateToCallApi();
    }

    @Override
    protected void postResponse(Object response) {
        // A null response is not a ResponseError, so it also records the bookmark; the local add
        // comes before super.postResponse runs, and only the user id, entity id, bookmark type and
        // channel are recorded, not sublistId.
        if (userBookmarkRequest != null && !(response instanceof ResponseError)) {
            BookmarkManager.getInstance().addBookmark(userBookmarkRequest.getUserId(),
                    userBookmarkRequest.getEntityId(),
                    userBookmarkRequest.getBookmarkType(),
                    RestClient.getCHANNEL());
        }
        super.postResponse(response);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // createUserBookmark passes no token, so this is the only place the request receives one.
        userBookmarkRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(CreateUserBookmarkService.class).createUserBookmark(getSignature(gson.toJson(userBookmarkRequest).toString()), userBookmarkRequest, this);
    }

    public interface CreateUserBookmarkService {
        @Headers("Content-Type: application/json")
        @POST("/userbookmark")
        void createUserBookmark(
                @Query("sig") String signature,
                @Body CreateUserBookmarkRequest userBookmarkRequest,
                Callback<CreatedUserBookmarkResponse> callback);
    }
}
