package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The gallery after this one: its id and title.
 */
public class NextGalleryItem implements Parcelable {
    public static final Parcelable.Creator<NextGalleryItem> CREATOR = new Parcelable.Creator<NextGalleryItem>() {
        @Override
        public NextGalleryItem createFromParcel(Parcel source) {
            return new NextGalleryItem(source);
        }

        @Override
        public NextGalleryItem[] newArray(int size) {
            return new NextGalleryItem[size];
        }
    };
    private String id;
    private String title;

    protected NextGalleryItem(Parcel in) {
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
