package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The partner a gallery section is presented with: its id and name.
 */
public class GalleryPartnerItem implements Parcelable {
    public static final Parcelable.Creator<GalleryPartnerItem> CREATOR = new Parcelable.Creator<GalleryPartnerItem>() {
        @Override
        public GalleryPartnerItem createFromParcel(Parcel source) {
            return new GalleryPartnerItem(source);
        }

        @Override
        public GalleryPartnerItem[] newArray(int size) {
            return new GalleryPartnerItem[size];
        }
    };
    private String id;
    private String name;

    protected GalleryPartnerItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
