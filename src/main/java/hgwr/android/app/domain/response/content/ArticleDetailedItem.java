/*
 * Extends the article summary with a body, authors, a publish time, a link, the neighbouring
 * articles and a bookmark flag, and makes all of it parcelable. The parent's constructor and
 * writeToParcel run first, so the parent's data leads the parcel. This class then writes and reads
 * its own fields in one matching order, starting with the inherited series list.
 */
package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailedItem extends ArticleSummaryItem {

    private String body;
    private List<AuthorItem> authors;
    private String publishOn;
    private String url;

    private ArticleSummaryItem previousArticle;
    private ArticleSummaryItem nextArticle;
    private boolean isBookmarked;

    public ArticleDetailedItem(Parcel in) {
        super(in);

        // The series list is inherited and filled in place by readTypedList, so it must already
        // exist when this runs. It is read at this point because writeToParcel writes it right
        // after the parent's data.
        in.readTypedList(series, SeriesItem.CREATOR);
        body = in.readString();
        // readTypedList fills an existing list, so it must not be null
        authors = new ArrayList<>();
        in.readTypedList(authors, AuthorItem.CREATOR);
        publishOn = in.readString();
        url = in.readString();
        // Either neighbour may be null; the summary class loader lets the parcel resolve its class
        // when present.
        previousArticle = in.readParcelable(ArticleSummaryItem.class.getClassLoader());
        nextArticle = in.readParcelable(ArticleSummaryItem.class.getClassLoader());
        // Any nonzero byte reads as bookmarked.
        isBookmarked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must be written first, because the Parcel constructor calls super(in)
        // before reading anything here.
        super.writeToParcel(dest, flags);

        dest.writeTypedList(series);
        dest.writeString(body);
        dest.writeTypedList(authors);
        dest.writeString(publishOn);
        dest.writeString(url);
        // The flags pass through to the nested neighbour articles.
        dest.writeParcelable(previousArticle, flags);
        dest.writeParcelable(nextArticle, flags);
        dest.writeByte((byte) (isBookmarked ? 1 : 0));
    }

    /**
     * Raw Creator found by name through reflection by Android when it rebuilds articles from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ArticleDetailedItem createFromParcel(Parcel in) {
            return new ArticleDetailedItem(in);
        }

        public ArticleDetailedItem[] newArray(int size) {
            return new ArticleDetailedItem[size];
        }
    };

    public String getBody() {
        return body;
    }

    public List<AuthorItem> getAuthors() {
        return authors;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the inherited series list itself, not a copy, so changes to it affect this item.
     */
    @Override
    public List<SeriesItem> getSeries() {
        return series;
    }

    @Override
    public void setSeries(List<SeriesItem> series) {
        this.series = series;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAuthors(List<AuthorItem> authors) {
        this.authors = authors;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArticleSummaryItem getPreviousArticle() {
        return previousArticle;
    }

    public void setPreviousArticle(ArticleSummaryItem previousArticle) {
        this.previousArticle = previousArticle;
    }

    public ArticleSummaryItem getNextArticle() {
        return nextArticle;
    }

    public void setNextArticle(ArticleSummaryItem nextArticle) {
        this.nextArticle = nextArticle;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

}
