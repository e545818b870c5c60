/*
 * Response wrapper holding one detailed user object taken from the body.
 */
package hgwr.android.app.domain.response.users;

import hgwr.android.app.domain.response.base.BaseResponse;

public class UserDataDetailedResponse extends BaseResponse {

    /**
     * Null until parsed or set; callers should check before use.
     */
    private UserDetailedItem user;

    public UserDataDetailedResponse() {
    }

    public UserDetailedItem getUser() {
        return user;
    }

    public void setUser(UserDetailedItem user) {
        this.user = user;
    }
}
