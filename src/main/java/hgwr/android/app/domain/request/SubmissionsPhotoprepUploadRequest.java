/*
 * Adds a photo_content field to the confirm request's photo name, restaurant id and user id, so
 * one object carries all four for the upload step.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

public class SubmissionsPhotoprepUploadRequest extends SubmissionsPhotoprepUploadConfirmRequest {
    @SerializedName("photo_content")
    private String photoContent;

    public String getPhotoContent(){
        return photoContent;
    }

    public void setPhotoContent(String photoContent) {
        this.photoContent = photoContent;
    }
}
