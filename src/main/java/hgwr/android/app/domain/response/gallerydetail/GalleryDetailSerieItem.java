package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A series the gallery belongs to; the first one is shown with its description.
 */
public class GalleryDetailSerieItem implements Parcelable {
    public static final Parcelable.Creator<GalleryDetailSerieItem> CREATOR = new Parcelable.Creator<GalleryDetailSerieItem>() {
        @Override
        public GalleryDetailSerieItem createFromParcel(Parcel source) {
            return new GalleryDetailSerieItem(source);
        }

        @Override
        public GalleryDetailSerieItem[] newArray(int size) {
            return new GalleryDetailSerieItem[size];
        }
    };
    private String id;
    private String name;
    private String description;

    protected GalleryDetailSerieItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
    }

    public String getDescription() {
        return description;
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
    }
}
