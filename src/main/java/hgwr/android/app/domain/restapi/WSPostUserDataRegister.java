/*
 * Creates an account on the plain user-data endpoint from email, password and profile fields.
 * createUser builds the request and triggers authentication. startApiAfterAuthenticate then
 * refreshes the session token, signs the request's JSON and posts it with this object as the
 * callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateUserDataRequest;
import hgwr.android.app.domain.response.users.UserDataCreatedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostUserDataRegister extends RestClient<UserDataCreatedResponse> {
	private CreateUserDataRequest userRequest;

	public interface CreateUserService {
		@Headers({"Content-Type: application/json",})
		@POST("/users/data")
		public void createUser(@Query("sig") String sig, @Body CreateUserDataRequest userRequest, Callback<UserDataCreatedResponse> callback);
	}

	public WSPostUserDataRegister() {
		SUB_URL = getSubURL("/users/data");
	}

	public void createUser(String email, String displayName, String password,
			boolean termsAgreement, String firstName, String lastName) {
		// The token passed here is overwritten again in startApiAfterAuthenticate with whatever
		// getSessionToken returns once authentication has run.
		userRequest = new CreateUserDataRequest(email, displayName, password, termsAgreement, firstName, lastName, getSessionToken());
		checkAuthenticateToCallApi();
	}
	
	@Override
	protected void startApiAfterAuthenticate() {
		// This assumes createUser ran first; otherwise userRequest is still null.
		userRequest.setSessionToken(getSessionToken());
		String signature = getSignature(gson.toJson(userRequest).toString());
		getRestAdapter().create(CreateUserService.class).createUser(signature, userRequest, this);
	}
}
