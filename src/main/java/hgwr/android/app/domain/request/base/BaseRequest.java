/*
 * Carries a session token in the public field session_token, readable directly or through the
 * accessors.
 */
package hgwr.android.app.domain.request.base;

public class BaseRequest {
    public String session_token;

    public String getSessionToken() {
        return session_token;
    }

    public void setSessionToken(String sessionToken) {
        this.session_token = sessionToken;
    }
}
