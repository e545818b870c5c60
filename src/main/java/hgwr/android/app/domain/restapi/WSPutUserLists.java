/*
 * Renames or reconfigures one bookmark list by id with a signed JSON PUT. updateUserLists stores
 * the list id, points SUB_URL at that list, builds the request and starts authentication.
 * startApiAfterAuthenticate then stamps the token, signs the JSON and sends it to the {id} path.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.UpdateUserListsRequest;
import hgwr.android.app.domain.response.bookmarks.UpdatedUserListsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class WSPutUserLists extends RestClient<UpdatedUserListsResponse> {
	private UpdateUserListsRequest userListsRequest;

	public interface UpdatedUserListsService {
		@Headers({ "Content-Type: application/json" })
		@PUT("/userlists/{id}")
		void updateUserLists(
				@Path("id") int id,
				@Query("sig") String sig,
				@Body UpdateUserListsRequest userListsRequest,
				Callback<UpdatedUserListsResponse> callback);
	}

	/**
	 * The list id used as the path parameter. It is set only by updateUserLists.
	 */
	private int id;

	public WSPutUserLists() {
		SUB_URL = getSubURL("/userlists/");
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// Relies on updateUserLists having run first; otherwise userListsRequest is null.
		userListsRequest.setSessionToken(getSessionToken());
		String signature = getSignature(gson.toJson(userListsRequest).toString());
		getRestAdapter().create(UpdatedUserListsService.class).updateUserLists(id, signature, userListsRequest, this);
	}

	public void updateUserLists(int userListId, String name, String description,
			boolean isPrivate, boolean isDefault) {
		// Both the id and SUB_URL are set before authentication starts, so list 7 yields
		// getSubURL("/userlists/") followed by "7".
		id = userListId;
		SUB_URL = getSubURL("/userlists/") + userListId;
		userListsRequest = new UpdateUserListsRequest(name, description, isPrivate,
				isDefault);
		checkAuthenticateToCallApi();
	}

}
