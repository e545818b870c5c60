/*
 * Holds one series entry (id, name, description, slug) and passes it through Parcel inside
 * InspiredItem's series list. The Parcel constructor must read the strings in the order
 * writeToParcel writes them.
 */
package hgwr.android.app.domain.response.inspired;

import android.os.Parcel;
import android.os.Parcelable;

public class InspiredSerieItem  implements Parcelable {

    /**
     * Used by InspiredItem's createTypedArrayList to rebuild each series entry.
     */
    public static final Creator<InspiredSerieItem> CREATOR = new Creator<InspiredSerieItem>() {
        @Override
        public InspiredSerieItem createFromParcel(Parcel in) {
            return new InspiredSerieItem(in);
        }

        @Override
        public InspiredSerieItem[] newArray(int size) {
            return new InspiredSerieItem[size];
        }
    };
    private String id;
    private String seriesName;
    private String description;
    private String slug;

    /**
     * The order is id, slug, description, seriesName, matching writeToParcel rather than the field
     * declaration order; a null string that was written comes back as null.
     */
    protected InspiredSerieItem(Parcel in) {
        id = in.readString();
        slug = in.readString();
        description = in.readString();
        seriesName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public String getSlug() {
        return this.slug;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }


    /**
     * Any new field must be written here and read in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(slug);
        dest.writeString(description);
        dest.writeString(seriesName);
    }
}
