package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The article after this one: its id and title.
 */
public class NextArticleItem implements Parcelable {
    public static final Parcelable.Creator<NextArticleItem> CREATOR = new Parcelable.Creator<NextArticleItem>() {
        @Override
        public NextArticleItem createFromParcel(Parcel source) {
            return new NextArticleItem(source);
        }

        @Override
        public NextArticleItem[] newArray(int size) {
            return new NextArticleItem[size];
        }
    };
    private String id;
    private String title;

    protected NextArticleItem(Parcel in) {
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
