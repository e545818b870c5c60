package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The gallery before this one: its id and title.
 */
public class PreviousGalleryItem implements Parcelable {
    public static final Parcelable.Creator<PreviousGalleryItem> CREATOR = new Parcelable.Creator<PreviousGalleryItem>() {
        @Override
        public PreviousGalleryItem createFromParcel(Parcel source) {
            return new PreviousGalleryItem(source);
        }

        @Override
        public PreviousGalleryItem[] newArray(int size) {
            return new PreviousGalleryItem[size];
        }
    };
    private String id;
    private String title;

    protected PreviousGalleryItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
    }
}
