package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The article before this one: its id and title.
 */
public class PreviousArticleItem implements Parcelable {
    public static final Parcelable.Creator<PreviousArticleItem> CREATOR = new Parcelable.Creator<PreviousArticleItem>() {
        @Override
        public PreviousArticleItem createFromParcel(Parcel source) {
            return new PreviousArticleItem(source);
        }

        @Override
        public PreviousArticleItem[] newArray(int size) {
            return new PreviousArticleItem[size];
        }
    };
    private String id;
    private String title;

    protected PreviousArticleItem(Parcel in) {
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
