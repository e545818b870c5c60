package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Upload body filled through setters. Fields never set stay null, and userId stays 0.
 */
public class MissingBizPhotoUploadRequest extends BaseRequest {

    /**
     * This field is a String, so image bytes must be turned into text before they are set.
     */
    @SerializedName("photo_content")
    private String photoContent;

    @SerializedName("photo_name")
    private String photoName;

    @SerializedName("user_id")
    private int userId;

    /**
     * @return the photoContent
     */
    public String getPhotoContent() {
        return photoContent;
    }

    /**
     * @return the photoName
     */
    public String getPhotoName() {
        return photoName;
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param photoContent the photoContent to set
     */
    public void setPhotoContent(String photoContent) {
        this.photoContent = photoContent;
    }

    /**
     * @param photoName the photoName to set
     */
    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
