/*
 * Holds a session token with an expiry given in seconds, and reports it expired once that time is
 * at or before the current second.
 */
package hgwr.android.app.domain.response.authen;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.util.AppUtils;

public class AuthenticateResponse extends BaseResponse {
    public String sessionToken;
    public Long expireAt;

    public Boolean isExpired(){

        // expire_at comes from the server in seconds
        return (expireAt <= AppUtils.currentTimeSeconds() ? true : false);
    }



}
