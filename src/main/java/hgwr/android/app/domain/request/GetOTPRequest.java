/*
 * Holds a single number string and hands the session token to the base class.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class GetOTPRequest extends BaseRequest {

    private String number;

    public GetOTPRequest(String number, String sessionToken) {
        this.number = number;
        setSessionToken(sessionToken);
    }

}
