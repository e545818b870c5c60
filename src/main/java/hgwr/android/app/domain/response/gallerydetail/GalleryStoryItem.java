package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One story of a gallery section: its title and text.
 */
public class GalleryStoryItem implements Parcelable {
    public static final Parcelable.Creator<GalleryStoryItem> CREATOR = new Parcelable.Creator<GalleryStoryItem>() {
        @Override
        public GalleryStoryItem createFromParcel(Parcel source) {
            return new GalleryStoryItem(source);
        }

        @Override
        public GalleryStoryItem[] newArray(int size) {
            return new GalleryStoryItem[size];
        }
    };
    private String title;
    private String description;

    protected GalleryStoryItem(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
    }
}
