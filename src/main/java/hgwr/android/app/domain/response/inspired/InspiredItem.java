/*
 * Describes one inspired item, with text fields, a single image, an image list and a list of
 * series, and carries it between Android components by Parcel. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android uses to rebuild single instances and arrays. Plain getters and setters
 * expose every field.
 */
package hgwr.android.app.domain.response.inspired;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InspiredItem implements Parcelable {

    /**
     * Android finds this static field by name to unparcel the class; createFromParcel hands off to
     * the protected constructor.
     */
    public static final Creator<InspiredItem> CREATOR = new Creator<InspiredItem>() {
        @Override
        public InspiredItem createFromParcel(Parcel in) {
            return new InspiredItem(in);
        }

        @Override
        public InspiredItem[] newArray(int size) {
            return new InspiredItem[size];
        }
    };
    private String id;
    private String type;
    private String category;
    private String description;
    private String title;
    private List<InspiredImageItem> images;
    private InspiredImageItem image;
    /**
     * Kept as the raw string; this class does no date parsing.
     */
    private String lastUpdatedDate;
    private List<InspiredSerieItem> series;
    private String slug;


    /**
     * Reads in exactly the writeToParcel order (id, type, title, description, image, images, slug,
     * series, category, lastUpdatedDate), not the declaration order; changing either side alone
     * shifts every later value into the wrong field.
     */
    protected InspiredItem(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readParcelable(InspiredImageItem.class.getClassLoader());
        // Reads back the length marker written by writeTypedList, so a list written as null comes
        // back null rather than empty.
        images = in.createTypedArrayList(InspiredImageItem.CREATOR);
        slug = in.readString();
        series = in.createTypedArrayList(InspiredSerieItem.CREATOR);
        category = in.readString();
        lastUpdatedDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public InspiredImageItem getImage() {
        return this.image;
    }

    public List<InspiredImageItem> getImages() {
        return this.images;
    }

    public String getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }

    public List<InspiredSerieItem> getSeries() {
        return this.series;
    }

    public String getSlug() {
        return this.slug;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(InspiredImageItem image) {
        this.image = image;
    }

    public void setImages(List<InspiredImageItem> images) {
        this.images = images;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setSeries(List<InspiredSerieItem> series) {
        this.series = series;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        // writeParcelable records the class name and the constructor reads it back with the
        // InspiredImageItem class loader, so a null image round-trips as null.
        dest.writeParcelable(image,flags);
        dest.writeTypedList(images);
        dest.writeString(slug);
        dest.writeTypedList(series);
        dest.writeString(category);
        dest.writeString(lastUpdatedDate);
    }

}
