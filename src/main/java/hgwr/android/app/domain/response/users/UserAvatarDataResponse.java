package hgwr.android.app.domain.response.users;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

/**
 * Answer of /users/avatar: the url of the stored photo.
 */
public class UserAvatarDataResponse extends BaseResponse {

    @SerializedName("photo_url")
    private String photoUrl;

    public UserAvatarDataResponse() {
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
