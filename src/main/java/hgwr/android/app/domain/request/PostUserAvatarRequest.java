/*
 * Carries a user id and photo content under user_id and photo_content. The session token is set
 * once, in the constructor, through the base class.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class PostUserAvatarRequest extends BaseRequest {

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("photo_content")
    private String photoContent;

    /**
     * userId is a boxed Integer, so a null id is accepted here and by the setter.
     */
    public PostUserAvatarRequest(Integer userId, String photoContent, String sessionToken) {
        this.userId = userId;
        this.photoContent = photoContent;
        setSessionToken(sessionToken);
    }

    /**
     * @return the photoContent
     */
    public String getPhotoContent() {
        return photoContent;
    }

    /**
     * @return the userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param photoContent the photoContent to set
     */
    public void setPhotoContent(String photoContent) {
        this.photoContent = photoContent;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
