/*
 * Creates a bookmark list for a user with a signed JSON POST. createUserLists stores the request
 * and starts authentication. startApiAfterAuthenticate then stamps the current token, computes the
 * signature over the request's JSON and sends it, and the result comes back through this object's
 * callback methods.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateUserListsRequest;
import hgwr.android.app.domain.response.bookmarks.CreatedUserListsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostUserLists extends RestClient<CreatedUserListsResponse> {
	
	private CreateUserListsRequest userListsRequest;

	public interface CreateUserListsService {
		
		@Headers({"Content-Type: application/json"})
		@POST("/userlists")
		void createUserLists(@Query("sig") String sig, @Body CreateUserListsRequest userListsRequest, Callback<CreatedUserListsResponse> callback);

	}

	public WSPostUserLists() {
		SUB_URL = getSubURL("/userlists");
	}

	/**
	 * Each call replaces the stored request, so only the latest list is sent if calls overlap
	 * before authentication finishes.
	 */
	public void createUserLists(int userId, String name, boolean isPrivate, boolean isDefault, String bookmarkType) {
		userListsRequest = new CreateUserListsRequest(userId, name, isPrivate, isDefault, bookmarkType);
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// The token is set before signing so the signed JSON matches the body that Retrofit
		// serializes.
		userListsRequest.setSessionToken(getSessionToken());
		String signature = getSignature(gson.toJson(userListsRequest).toString());
		getRestAdapter().create(CreateUserListsService.class).createUserLists(signature, userListsRequest, this);
	}
}
