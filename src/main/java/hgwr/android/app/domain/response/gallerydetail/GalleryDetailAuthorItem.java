package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An author of the gallery: name, short description and photo url.
 */
public class GalleryDetailAuthorItem implements Parcelable {
    public static final Parcelable.Creator<GalleryDetailAuthorItem> CREATOR = new Parcelable.Creator<GalleryDetailAuthorItem>() {
        @Override
        public GalleryDetailAuthorItem createFromParcel(Parcel source) {
            return new GalleryDetailAuthorItem(source);
        }

        @Override
        public GalleryDetailAuthorItem[] newArray(int size) {
            return new GalleryDetailAuthorItem[size];
        }
    };
    private String id;
    private String name;
    private String description;
    private String photo;

    protected GalleryDetailAuthorItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.photo = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.photo);
    }
}
