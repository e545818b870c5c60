/*
 * Wraps the session token item from an authentication reply and answers questions about it: the
 * token text, or an empty string when no item is present, and whether its locally stamped expiry
 * has passed.
 */
package hgwr.android.app.domain.response.authen;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.util.AppUtils;

public class AuthenticateMenuResponse extends BaseResponse {

    public SessionTokenItem data;

    public SessionTokenItem getData() {
        return data;
    }


    public void setData(SessionTokenItem data) {
        this.data = data;
    }

    public String getSessionToken() {
        if (data != null) {
            return data.getSessionToken();
        }
        return "";
    }

    /**
     * Compares the item's expiry in milliseconds with the current wall clock; with no item it
     * reports not expired.
     */
    public Boolean isExpired() {
        if (null != data) {
            AppUtils.currentTimeSeconds();

            return data.getExpiredAt() < System.currentTimeMillis() ? true : false;
        }
        return false;
    }

    /**
     * Without this call the expiry stays at zero, so isExpired reads the token as expired.
     */
    public void saveExpiredTime() {
        if (data != null) data.setExpiredAt();
    }


}
