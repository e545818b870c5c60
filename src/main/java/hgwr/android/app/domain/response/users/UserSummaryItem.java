/*
 * Basic public profile of a user: id, type, display name, avatar and two counters. It is
 * Parcelable. The fields are protected so UserDetailedItem can parcel them directly. It can also
 * be partly filled from a locally stored UserProfile.
 */
package hgwr.android.app.domain.response.users;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.storage.sharedpref.user.UserProfile;

public class UserSummaryItem implements Parcelable {
    protected int id;

    protected String type;
    protected String displayName;
    protected String avatarUrl;
    protected int countFollowers;
    protected int countReviewsAll;

    public UserSummaryItem() {
    }

    /**
     * Copies only the display name, avatar URL and review count. id, type and countFollowers keep
     * their current values. userProfile must not be null, since its getters are called directly.
     */
    public void convertFromUserProfile(UserProfile userProfile) {
        setDisplayName(userProfile.getDisplayName());
        setAvatarUrl(userProfile.getAvatarUrl());
        setCountReviewsAll(userProfile.getCountReviewsAll());
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCountFollowers() {
        return countFollowers;
    }

    public int getCountReviewsAll() {
        return countReviewsAll;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCountFollowers(int countFollowers) {
        this.countFollowers = countFollowers;
    }

    public void setCountReviewsAll(int countReviewsAll) {
        this.countReviewsAll = countReviewsAll;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(type);
        parcel.writeString(displayName);
        parcel.writeString(avatarUrl);
        parcel.writeInt(countFollowers);
        parcel.writeInt(countReviewsAll);
    }

    /**
     * Public, and it reads the six fields in the order writeToParcel writes them. Reading this
     * class's parcel as a subclass, or the reverse, would misalign fields.
     */
    public UserSummaryItem(Parcel parcel) {
        id = parcel.readInt();
        type = parcel.readString();
        displayName = parcel.readString();
        avatarUrl = parcel.readString();
        countFollowers = parcel.readInt();
        countReviewsAll = parcel.readInt();
    }

    /**
     * Always builds a plain UserSummaryItem, even when the parcel came from a UserDetailedItem
     * written through this type.
     */
    public static final Parcelable.Creator<UserSummaryItem> CREATOR = new Parcelable.Creator<UserSummaryItem>() {
        public UserSummaryItem createFromParcel(Parcel in) {
            return new UserSummaryItem(in);
        }

        public UserSummaryItem[] newArray(int size) {
            return new UserSummaryItem[size];
        }
    };
}
