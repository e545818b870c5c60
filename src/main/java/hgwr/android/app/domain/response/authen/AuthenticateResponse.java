package hgwr.android.app.domain.response.authen;

import hgwr.android.app.domain.response.base.BaseResponse;

public class AuthenticateResponse extends BaseResponse {
    public String sessionToken;
    /**
     * Unboxed by isExpired, so it must be set before that call or the unboxing throws.
     */
    public Long expireAt;

    public Boolean isExpired(){

        return (expireAt >= System.currentTimeMillis() ? true : false);
    }



}
