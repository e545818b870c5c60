package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A series an article or guide belongs to.
 */
public class SeriesItem implements Parcelable {
    public static final Parcelable.Creator<SeriesItem> CREATOR = new Parcelable.Creator<SeriesItem>() {
        @Override
        public SeriesItem createFromParcel(Parcel source) {
            return new SeriesItem(source);
        }

        @Override
        public SeriesItem[] newArray(int size) {
            return new SeriesItem[size];
        }
    };
    private String id;
    private String name;
    private String description;

    protected SeriesItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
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
