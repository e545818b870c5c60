package hgwr.android.app.domain.response.inspired;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of an inspired item: its url and caption.
 */
public class InspiredImageItem implements Parcelable {
    public static final Parcelable.Creator<InspiredImageItem> CREATOR = new Parcelable.Creator<InspiredImageItem>() {
        @Override
        public InspiredImageItem createFromParcel(Parcel source) {
            return new InspiredImageItem(source);
        }

        @Override
        public InspiredImageItem[] newArray(int size) {
            return new InspiredImageItem[size];
        }
    };
    private String url;
    private String caption;

    protected InspiredImageItem(Parcel in) {
        this.url = in.readString();
        this.caption = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.caption);
    }
}
