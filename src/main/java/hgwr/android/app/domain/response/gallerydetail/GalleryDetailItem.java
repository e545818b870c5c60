/*
 * Carries one gallery's detail and moves it through an Android Parcel: text fields, authors, body
 * modules, series, images, links to the next and previous gallery, and a bookmark flag. The Parcel
 * constructor reads back exactly what writeToParcel writes, field by field in the same order, so
 * adding or moving a field means changing both. Nested lists and objects are handed to the CREATOR
 * or class loader of their own types, whose layouts must stay paired as well. The two Boolean
 * fields use a three-state byte.
 */
package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GalleryDetailItem implements Parcelable {
    public static final Parcelable.Creator<GalleryDetailItem> CREATOR = new Parcelable.Creator<GalleryDetailItem>() {
        @Override
        public GalleryDetailItem createFromParcel(Parcel source) {
            return new GalleryDetailItem(source);
        }

        @Override
        public GalleryDetailItem[] newArray(int size) {
            return new GalleryDetailItem[size];
        }
    };
    private String id;
    private String type;
    private String title;
    private String description;
    private String url;
    /**
     * Has three states (null, true or false); see the byte encoding in writeToParcel.
     */
    private Boolean showOrder;
    private List<GalleryDetailAuthorItem> authors = null;
    private String publishOn;
    private List<GalleryBodyItem> body = null;
    private List<GalleryDetailSerieItem> series = null;
    private List<GalleryImageItem> images = null;
    private Boolean isBookmarked;
    private NextGalleryItem nextGallery;
    private PreviousGalleryItem previousGallery;
    private Long lastUpdatedDate;

    protected GalleryDetailItem(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        byte tmpShowOrder = in.readByte();
        // Byte 0 gives null, 1 gives true and any other value gives false; writeToParcel writes 2
        // for false, so byte 2 reads back as false.
        this.showOrder = tmpShowOrder == 0 ? null : tmpShowOrder == 1;
        this.authors = in.createTypedArrayList(GalleryDetailAuthorItem.CREATOR);
        this.publishOn = in.readString();
        // Each body entry is rebuilt by GalleryBodyItem's Parcel constructor, so its layout must
        // match what GalleryBodyItem.writeToParcel wrote into this parcel.
        this.body = in.createTypedArrayList(GalleryBodyItem.CREATOR);
        this.series = in.createTypedArrayList(GalleryDetailSerieItem.CREATOR);
        this.images = in.createTypedArrayList(GalleryImageItem.CREATOR);
        byte tmpIsBookmarked = in.readByte();
        this.isBookmarked = tmpIsBookmarked == 0 ? null : tmpIsBookmarked == 1;
        // The next and previous links are read with their own class loaders so the stored class
        // names can be resolved; a null link reads back as null.
        this.nextGallery = in.readParcelable(NextGalleryItem.class.getClassLoader());
        this.previousGallery = in.readParcelable(PreviousGalleryItem.class.getClassLoader());
        // Read as a boxed value, so a null written by writeToParcel comes back null.
        this.lastUpdatedDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    public List<GalleryDetailAuthorItem> getAuthors() {
        return authors;
    }

    public void setAuthors(List<GalleryDetailAuthorItem> authors) {
        this.authors = authors;
    }

    public List<GalleryBodyItem> getBody() {
        return body;
    }

    public void setBody(List<GalleryBodyItem> body) {
        this.body = body;
    }

    /**
     * Returns the boxed flag, which is null when it was never set or when byte 0 was read;
     * unboxing it directly would then throw NullPointerException.
     */
    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GalleryImageItem> getImages() {
        return images;
    }

    public void setImages(List<GalleryImageItem> images) {
        this.images = images;
    }

    public Long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(Long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public NextGalleryItem getNextGallery() {
        return nextGallery;
    }

    public void setNextGallery(NextGalleryItem nextGallery) {
        this.nextGallery = nextGallery;
    }

    public PreviousGalleryItem getPreviousGallery() {
        return previousGallery;
    }

    public void setPreviousGallery(PreviousGalleryItem previousGallery) {
        this.previousGallery = previousGallery;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public List<GalleryDetailSerieItem> getSeries() {
        return series;
    }

    public void setSeries(List<GalleryDetailSerieItem> series) {
        this.series = series;
    }

    public Boolean getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Boolean showOrder) {
        this.showOrder = showOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        // Maps null to 0, true to 1 and false to 2, so a showOrder of false writes byte 2; the
        // constructor's byte == 1 check turns that back into false.
        dest.writeByte((byte) (this.showOrder == null ? 0 : this.showOrder ? 1 : 2));
        dest.writeTypedList(this.authors);
        dest.writeString(this.publishOn);
        dest.writeTypedList(this.body);
        dest.writeTypedList(this.series);
        dest.writeTypedList(this.images);
        dest.writeByte((byte) (this.isBookmarked == null ? 0 : this.isBookmarked ? 1 : 2));
        // writeParcelable stores the class name before the contents, which is why the reader needs
        // a class loader for each of these two types.
        dest.writeParcelable(nextGallery, flags);
        dest.writeParcelable(previousGallery, flags);
        // Writes lastUpdatedDate as a boxed value, so a null value is kept as null.
        dest.writeValue(this.lastUpdatedDate);
    }
}
