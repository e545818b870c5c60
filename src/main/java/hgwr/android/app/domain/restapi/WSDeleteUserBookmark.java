/*
 * Removes a user bookmark by id through a signed DELETE to /userbookmark/{id} with a JSON body
 * holding the session token. deleteUserBookmark records the id, points SUB_URL at that bookmark,
 * builds the request and calls checkAuthenticateToCallApi. startApiAfterAuthenticate then
 * refreshes the token, signs the serialized body and sends the id as the path value.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.DeleteUserBookmarkRequest;
import hgwr.android.app.domain.response.bookmarks.DeletedUserBookmarkResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.RestMethod;

public class WSDeleteUserBookmark extends RestClient<DeletedUserBookmarkResponse> {

    public WSDeleteUserBookmark() {
        SUB_URL = getSubURL("/userbookmark/");
    }

    private int bookmarkId;
    private DeleteUserBookmarkRequest userBookmarkRequest;

    public void deleteUserBookmark(int id) {
        bookmarkId = id;
        // SUB_URL is rebuilt on each call so it names the same bookmark as the {id} path; for id
        // 42 it becomes the /userbookmark/ sub-URL with 42 appended.
        SUB_URL = getSubURL("/userbookmark/") + id;
        userBookmarkRequest = new DeleteUserBookmarkRequest(getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        userBookmarkRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(DeleteUserBookmarkService.class)
                .deleteUserBookmark(bookmarkId, getSignature(gson.toJson(userBookmarkRequest).toString()), userBookmarkRequest, this);

    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @RestMethod(value = "DELETE", hasBody = true)
    public @interface CUSTOM_DELETE {
        String value();
    }

    public interface DeleteUserBookmarkService {
        @CUSTOM_DELETE("/userbookmark/{id}")
        void deleteUserBookmark(@Path("id") int id, @Query("sig") String sig, @Body DeleteUserBookmarkRequest deleteUserBookmarkRequest, Callback<DeletedUserBookmarkResponse> callBack);
    }


}
