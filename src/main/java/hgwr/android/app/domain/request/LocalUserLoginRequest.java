/*
 * Carries an email and password exactly as given, with no checks, and hands the session token to
 * the base class.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class LocalUserLoginRequest extends BaseRequest {

    private String email;
    private String password;

    public LocalUserLoginRequest(String email, String password, String sessionToken) {
        this.email = email;
        this.password = password;
        setSessionToken(sessionToken);
    }

}
