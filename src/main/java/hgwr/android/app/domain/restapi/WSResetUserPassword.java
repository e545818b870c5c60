/*
 * Requests a password reset for an email address with a signed GET. resetUserPassword stores the
 * email and starts authentication. startApiAfterAuthenticate then builds the query map, adding the
 * email when checkNotEmptyValue accepts it, and sends the request.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSResetUserPassword extends RestClient {
	private String email;

	public WSResetUserPassword() {
		SUB_URL = getSubURL("/users/reset");
	}

	public interface ResetUserPasswordService {
		@GET("/users/reset")
		void resetUserPassword(@QueryMap HashMap<String, String> params, Callback<BaseResponse> callback);
	}
	
	@Override
	protected HashMap<String, String> buildRequestParams() {
		HashMap<String, String> params = super.buildRequestParams();
		// When the email fails the check, the request still goes out with only the base parameters
		// and the signature.
		if (checkNotEmptyValue(email)) {
			params.put("email", email);
		}
		
		return addSignature(params);
	}

	public void resetUserPassword(String email) {
		this.email = email;
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// The parameters are built only after authentication, so they use the email from the
		// latest resetUserPassword call.
		HashMap<String, String> params = buildRequestParams();
		getRestAdapter().create(ResetUserPasswordService.class).resetUserPassword(params, this);
	}
}
