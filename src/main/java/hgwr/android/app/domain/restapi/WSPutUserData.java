/*
 * Edits a user's data by numeric id through a single PUT endpoint. The body is either a full
 * profile request built from form fields or a caller-supplied loyalty opt-in request. Each entry
 * method records the id and its request, then starts authentication. startApiAfterAuthenticate
 * sends userRequest when it is set; otherwise it sends the opt-in request. Both paths sign the
 * JSON body.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.request.EditUserDataRequest;
import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class WSPutUserData extends RestClient {
	private EditUserDataRequest userRequest;
	private OptInEditUserDataRequest optInEditUserDataRequest;
	
	/**
	 * The id of the user being edited. It fills the {id} path segment and is also appended to
	 * SUB_URL.
	 */
	private int id;

	public interface EditUserService {
		@Headers({"Content-Type: application/json"})
		@PUT("/users/data/{id}")
		void editUser(@Path("id") int id, @Query("sig") String sig, @Body EditUserDataRequest userRequest, Callback<UserDataDetailedResponse> callback);
	}

	public WSPutUserData() {
		SUB_URL = getSubURL("/users/data/");
	}

	public void editUser(int id, String email, boolean isEmailChanged, String displayName,
			String salutation, String gender, String dob, String firstName,
			String lastName, String phoneMobile, String countryCode) {
		
		this.id = id;
		userRequest = new EditUserDataRequest(email, displayName, salutation, gender, dob, firstName, lastName, phoneMobile, countryCode, getSessionToken());
		
		// The verify flag is set only when the email changed; otherwise it stays however the
		// request constructor left it.
		if(isEmailChanged) {
			userRequest.setVerifyEmail("Y");
		}
		// Any non-empty phoneMobile sends "Y"; null or "" sends "N".
		if(!TextUtils.isEmpty(phoneMobile)) {
			userRequest.setForceChangePhone("Y");
		} else {
			userRequest.setForceChangePhone("N");
		}
		
		checkAuthenticateToCallApi();
	}

	public void optInLoyaltyUser(int id, OptInEditUserDataRequest optInEditUserDataRequest) {
		this.id = id;
		
		this.optInEditUserDataRequest = optInEditUserDataRequest;
		this.optInEditUserDataRequest.setSessionToken(getSessionToken());
		// Normalizes the flag, so "y" or "Y" becomes exactly "Y". Any other value, including null,
		// is left unchanged.
		if("Y".equalsIgnoreCase(optInEditUserDataRequest.getVerifyEmail())) {
			this.optInEditUserDataRequest.setVerifyEmail("Y");
		}
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// SUB_URL is rebuilt with the id appended, so id 42 gives getSubURL("/users/data/")
		// followed by "42". The path parameter puts the same id into the request URL.
		SUB_URL = getSubURL("/users/data/") + id;
		if(userRequest != null) {
			userRequest.setSessionToken(getSessionToken());
			String signature = getSignature(gson.toJson(userRequest).toString());
			getRestAdapter().create(EditUserService.class).editUser(id, signature, userRequest, this);
		} else if(optInEditUserDataRequest != null) {
			optInEditUserDataRequest.setSessionToken(getSessionToken());
			String signature = getSignature(gson.toJson(optInEditUserDataRequest).toString());
			getRestAdapter().create(EditUserService.class).editUser(id, signature, optInEditUserDataRequest, this);
		}
	}
}
