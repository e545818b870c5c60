/*
 * Response wrapper exposing a list of detailed user records.
 */
package hgwr.android.app.domain.response.users;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class UserDataResponse extends BaseResponse {
    /**
     * Null when the body has no users array.
     */
    private ArrayList<UserDetailedItem> users;

    public UserDataResponse() {
    }

    public ArrayList<UserDetailedItem> getUsers() {
        return users;
    }

}
