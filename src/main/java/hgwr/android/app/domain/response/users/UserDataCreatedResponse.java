/*
 * Response that exposes the JSON "id" key as userId.
 */
package hgwr.android.app.domain.response.users;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

public class UserDataCreatedResponse extends BaseResponse {

    @SerializedName("id")
    private int userId;

    public UserDataCreatedResponse() {
    }

    public int getUserId() {
        return userId;
    }
}
