package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A series the article belongs to; the first one is shown with its description.
 */
public class ArticleDetailSerieItem implements Parcelable {
    public static final Parcelable.Creator<ArticleDetailSerieItem> CREATOR = new Parcelable.Creator<ArticleDetailSerieItem>() {
        @Override
        public ArticleDetailSerieItem createFromParcel(Parcel source) {
            return new ArticleDetailSerieItem(source);
        }

        @Override
        public ArticleDetailSerieItem[] newArray(int size) {
            return new ArticleDetailSerieItem[size];
        }
    };
    private String id;
    private String name;
    private String description;

    protected ArticleDetailSerieItem(Parcel in) {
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
