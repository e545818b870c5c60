/*
 * Represents one autocomplete suggestion: a display name, a numeric id, a tabledb id string and an
 * optional outlet name. toString produces the label shown for the suggestion. The object is
 * parcelled through CREATOR, and the write and read sequences must stay aligned.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoCompleteItem implements Parcelable {
    private String restaurantName;

    private int restaurantId;

    private String tabledbId;

    private String outletName;

    public AutoCompleteItem() {
    }

    private AutoCompleteItem(Parcel in) {
        restaurantName = in.readString();
        restaurantId = in.readInt();
        tabledbId = in.readString();
        outletName = in.readString();
    }

    public static final Parcelable.Creator<AutoCompleteItem> CREATOR = new Parcelable.Creator<AutoCompleteItem>() {
        public AutoCompleteItem createFromParcel(Parcel in) {
            return new AutoCompleteItem(in);
        }

        public AutoCompleteItem[] newArray(int size) {
            return new AutoCompleteItem[size];
        }
    };

    public String getOutletName(){
        return outletName;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getTabledbId() {

        return tabledbId;
    }

    /**
     * Adds the outlet in parentheses only when it is non-null and non-empty, so "Cafe" with outlet
     * "Central" becomes "Cafe (Central)". With an outlet of null or "", the plain restaurantName
     * is returned.
     */
    public String toString()
    {
        if (outletName != null && !outletName.equals(""))
        {
            return restaurantName+" (" +outletName+")";
        }
        else{
            return restaurantName;
        }

    }

    public int describeContents() {
        return 0;
    }

    /**
     * The int restaurantId sits between strings, so this order must match the private Parcel
     * constructor exactly, or the reads pick up the wrong types.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(restaurantName);
        dest.writeInt(restaurantId);
        dest.writeString(tabledbId);
        dest.writeString(outletName);
    }
}
