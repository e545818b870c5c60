/*
 * Deletes a user list by id through a signed DELETE to /userlists/{id} whose JSON body carries the
 * session token. deleteUserLists stores the id, retargets SUB_URL and creates an empty request.
 * startApiAfterAuthenticate fills in the token, signs the serialized body and sends it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.DeleteUserListsRequest;
import hgwr.android.app.domain.response.bookmarks.DeletedUserListsResponse;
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

public class WSDeleteUserLists extends RestClient<DeletedUserListsResponse> {

    public WSDeleteUserLists() {
        SUB_URL = getSubURL("/userlists/");
    }

    private int id;
    private DeleteUserListsRequest userListsRequest;

    public void deleteUserLists(int id) {
        this.id = id;
        SUB_URL = getSubURL("/userlists/") + id;
        // The request starts without a token; startApiAfterAuthenticate sets it, so the body must
        // not be serialized before that point.
        userListsRequest = new DeleteUserListsRequest();
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        userListsRequest.setSessionToken(getSessionToken());
        // The signature is taken after the token is set, so it covers the exact JSON sent as the
        // body.
        String sig = getSignature(gson.toJson(userListsRequest).toString());
        getRestAdapter().create(DeleteUserListsService.class)
                .deleteUserLists(id, sig, userListsRequest, this);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @RestMethod(value = "DELETE", hasBody = true)
    public @interface CUSTOM_DELETE {
        String value();
    }

    public interface DeleteUserListsService {
        @CUSTOM_DELETE("/userlists/{id}")
        void deleteUserLists(@Path("id") int id, @Query("sig") String sig, @Body DeleteUserListsRequest deleteUserListsRequest, Callback<DeletedUserListsResponse> callBack);
    }

}
