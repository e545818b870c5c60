/*
 * Holds one facet term with its result count, travels as a Parcelable, and sorts so that the
 * highest count comes first.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

public class RestaurantFacetsBuildingItem implements Parcelable, Comparable<RestaurantFacetsBuildingItem> {
    private String term;
    private int count;

    /**
     * Protected, and the only constructor, so instances come from CREATOR or a subclass. It reads
     * term then count, matching writeToParcel.
     */
    protected RestaurantFacetsBuildingItem(Parcel in) {
        term = in.readString();
        count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    public String getDisplay() {
        // A count of zero or less gives an empty string. Term "Mall" with count 12 gives "Mall
        // (12)".
        if (count > 0) {
            return String.format("%s (%d)", term, count);
        }

        return "";
    }

    public String getTerm() {
        return term;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(term);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RestaurantFacetsBuildingItem> CREATOR = new Parcelable.Creator<RestaurantFacetsBuildingItem>() {
        public RestaurantFacetsBuildingItem createFromParcel(Parcel in) {
            return new RestaurantFacetsBuildingItem(in);
        }

        public RestaurantFacetsBuildingItem[] newArray(int size) {
            return new RestaurantFacetsBuildingItem[size];
        }
    };

    @Override
    public int compareTo(RestaurantFacetsBuildingItem o) {
        // Compares the other item's count with this one's, so sorting is descending: counts 3, 10
        // and 5 sort as 10, 5, 3.
        return Integer.valueOf(o.count).compareTo(count);
    }
}
