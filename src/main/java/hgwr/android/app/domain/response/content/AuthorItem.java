package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An author of an article or guide: name, short description and photo url.
 */
public class AuthorItem implements Parcelable {
    public static final Parcelable.Creator<AuthorItem> CREATOR = new Parcelable.Creator<AuthorItem>() {
        @Override
        public AuthorItem createFromParcel(Parcel source) {
            return new AuthorItem(source);
        }

        @Override
        public AuthorItem[] newArray(int size) {
            return new AuthorItem[size];
        }
    };
    private String id;
    private String name;
    private String description;
    private String photo;

    protected AuthorItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.photo = in.readString();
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
