/*
 * Article detail record that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. Nested authors,
 * series and body blocks go through their own typed creators, and the adjacent articles go through
 * writeParcelable. The nullable bookmark flag travels as a three-state byte and the nullable
 * update time as a tagged value. CREATOR is the entry point Android uses to rebuild an item.
 */
package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleDetailItem implements Parcelable {

    private String id;
    private String type;
    private String title;
    private String description;
    private List<ArticleDetailAuthorItem> authors;
    private String publishOn;
    private List<ArticleDetailSerieItem> series;
    private String imageUrl;
    private String body;
    private String url;
    private Boolean isBookmarked;
    private NextArticleItem nextArticle;
    private PreviousArticleItem previousArticle;
    private List<ArticleJsonBodyItem> jsonBody;
    private Long lastUpdatedDate;

    /**
     * Each read takes the next value in the stream, so adding or moving a field on only one side
     * makes every later field read the wrong data.
     */
    protected ArticleDetailItem(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        description = in.readString();
        // Returns null when a null list was written, because writeTypedList records a null list
        // separately from an empty one.
        authors = in.createTypedArrayList(ArticleDetailAuthorItem.CREATOR);
        publishOn = in.readString();
        series = in.createTypedArrayList(ArticleDetailSerieItem.CREATOR);
        imageUrl = in.readString();
        body = in.readString();
        url = in.readString();
        byte tmpIsBookmarked = in.readByte();
        // Byte 0 gives null, 1 gives true, and any other value, normally 2, gives false.
        isBookmarked = tmpIsBookmarked == 0 ? null : tmpIsBookmarked == 1;
        // The item class loader lets Android find the class named in the stream. A null written by
        // writeParcelable reads back as null.
        nextArticle = in.readParcelable(NextArticleItem.class.getClassLoader());
        previousArticle = in.readParcelable(PreviousArticleItem.class.getClassLoader());
        jsonBody = in.createTypedArrayList(ArticleJsonBodyItem.CREATOR);
        // Read as a boxed value, so a null written by writeToParcel comes back null.
        lastUpdatedDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<ArticleDetailItem> CREATOR = new Creator<ArticleDetailItem>() {
        @Override
        public ArticleDetailItem createFromParcel(Parcel in) {
            return new ArticleDetailItem(in);
        }

        @Override
        public ArticleDetailItem[] newArray(int size) {
            return new ArticleDetailItem[size];
        }
    };

    public List<ArticleDetailAuthorItem> getAuthors() {
        return authors;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns a boxed Boolean that can be null, so unboxing it in a condition throws a
     * NullPointerException.
     */
    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ArticleJsonBodyItem> getJsonBody() {
        return jsonBody;
    }

    public NextArticleItem getNextArticle() {
        return nextArticle;
    }

    public PreviousArticleItem getPreviousArticle() {
        return previousArticle;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public List<ArticleDetailSerieItem> getSeries() {
        return series;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setAuthors(List<ArticleDetailAuthorItem> authors) {
        this.authors = authors;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJsonBody(List<ArticleJsonBodyItem> jsonBody) {
        this.jsonBody = jsonBody;
    }

    public void setNextArticle(NextArticleItem nextArticle) {
        this.nextArticle = nextArticle;
    }

    public void setPreviousArticle(PreviousArticleItem previousArticle) {
        this.previousArticle = previousArticle;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public void setSeries(List<ArticleDetailSerieItem> series) {
        this.series = series;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLastUpdatedDate(Long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        // Each element is written with its own writeToParcel and read back with the creator used
        // in the constructor, so the element types on both sides must match.
        dest.writeTypedList(authors);
        dest.writeString(publishOn);
        dest.writeTypedList(series);
        dest.writeString(imageUrl);
        dest.writeString(body);
        dest.writeString(url);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isBookmarked == null ? 0 : isBookmarked ? 1 : 2));
        // Stores the runtime class name before the contents, and the flags are passed through to
        // the nested write.
        dest.writeParcelable(nextArticle, flags);
        dest.writeParcelable(previousArticle, flags);
        dest.writeTypedList(jsonBody);
        dest.writeValue(lastUpdatedDate);
    }
}
