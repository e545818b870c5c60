package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An author of the article: name, short description and photo url.
 */
public class ArticleDetailAuthorItem implements Parcelable {
    public static final Parcelable.Creator<ArticleDetailAuthorItem> CREATOR = new Parcelable.Creator<ArticleDetailAuthorItem>() {
        @Override
        public ArticleDetailAuthorItem createFromParcel(Parcel source) {
            return new ArticleDetailAuthorItem(source);
        }

        @Override
        public ArticleDetailAuthorItem[] newArray(int size) {
            return new ArticleDetailAuthorItem[size];
        }
    };
    private String id;
    private String name;
    private String description;
    private String photo;

    protected ArticleDetailAuthorItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.photo = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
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
