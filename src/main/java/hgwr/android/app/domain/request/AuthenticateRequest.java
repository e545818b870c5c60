/*
 * Public pair of secret and app id, both set by the constructor.
 */
package hgwr.android.app.domain.request;

public class AuthenticateRequest {
    public String secret;
    public String appId;

    public AuthenticateRequest(String secret, String appId) {
        this.secret = secret;
        this.appId = appId;
    }
}
