/*
 * Extends PhotoSummaryItem with the uploader's id and display name, the restaurant's id and name,
 * and a list of photo URLs. Parceling appends these after the superclass's own fields. Both the
 * writer and the reader handle the superclass first, then the extra fields in the same order.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;

import java.util.List;

public class PhotoDetailedItem extends PhotoSummaryItem {
    private int userId;
    private String userDisplayName;
    private int restaurantId;
    private String restaurantName;
    protected List<String> photoUrls;

    public PhotoDetailedItem() {
    }

    public List<String> getPhotoUrls() {
        return this.photoUrls;
    }

    public int getRestaurantId() {
        return this.restaurantId;
    }

    public String getRestaurantName() {
        return this.restaurantName;
    }

    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * super.writeToParcel must come first, because the Parcel constructor reads the superclass
     * fields through super(in) before its own.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.userId);
        dest.writeString(this.userDisplayName);
        dest.writeInt(this.restaurantId);
        dest.writeString(this.restaurantName);
        dest.writeStringList(this.photoUrls);
    }

    /**
     * createStringArrayList returns a new list, or null when a null list was written, so photoUrls
     * can come back null.
     */
    protected PhotoDetailedItem(Parcel in) {
        super(in);
        this.userId = in.readInt();
        this.userDisplayName = in.readString();
        this.restaurantId = in.readInt();
        this.restaurantName = in.readString();
        this.photoUrls = in.createStringArrayList();
    }

    /**
     * Builds a PhotoDetailedItem rather than the superclass, so the extra fields are read back
     * too.
     */
    public static final Creator<PhotoDetailedItem> CREATOR = new Creator<PhotoDetailedItem>() {
        public PhotoDetailedItem createFromParcel(Parcel in) {
            return new PhotoDetailedItem(in);
        }

        public PhotoDetailedItem[] newArray(int size) {
            return new PhotoDetailedItem[size];
        }
    };
}
