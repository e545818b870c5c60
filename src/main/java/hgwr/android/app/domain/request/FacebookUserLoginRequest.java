package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class FacebookUserLoginRequest extends BaseRequest {

    /**
     * The access token used to authenticate the user
     */
	private String accessToken;

	/**
	 * The second argument is the session token, which is held by the base request.
	 */
	public FacebookUserLoginRequest(String accessToken, String sessionToken) {
		this.accessToken = accessToken;
		setSessionToken(sessionToken);
	}

	
}
