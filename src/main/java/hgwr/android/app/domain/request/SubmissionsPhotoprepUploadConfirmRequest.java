/*
 * Names an uploaded photo together with the restaurant and user it belongs to, serialized under
 * the photo_name, restaurant_id and user_id keys; both ids default to 0 until set. The upload
 * request extends this class, so both share these three fields.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class SubmissionsPhotoprepUploadConfirmRequest extends BaseRequest {
    @SerializedName("photo_name")
    private String photoName;

    @SerializedName("restaurant_id")
    private int restaurantId;

    @SerializedName("user_id")
    private int userId;

    public String getPhotoName() {
        return photoName;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getUserId() {
        return userId;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
