/*
 * A cuisine entry carrying an id, a cuisine id, a display name and an image URL, which can travel
 * inside Parcels. A static factory builds a default list from a string array resource. The Parcel
 * constructor reads the four fields in the order writeToParcel writes them.
 */
package hgwr.android.app.domain.response.cuisine;

import android.os.Parcel;
import android.os.Parcelable;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;

import java.util.ArrayList;
import java.util.List;

public class CuisineItemData implements Parcelable {
    int id;
    String cuisinesId;
    String cuisinesName;
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return cuisinesName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        cuisinesName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cuisinesId);
        dest.writeString(this.cuisinesName);
        dest.writeString(this.imageUrl);
    }

    /**
     * The read order must match writeToParcel: id, cuisinesId, cuisinesName, imageUrl.
     */
    protected CuisineItemData(Parcel in) {
        this.id = in.readInt();
        this.cuisinesId = in.readString();
        this.cuisinesName = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<CuisineItemData> CREATOR = new Creator<CuisineItemData>() {
        @Override
        public CuisineItemData createFromParcel(Parcel source) {
            return new CuisineItemData(source);
        }

        @Override
        public CuisineItemData[] newArray(int size) {
            return new CuisineItemData[size];
        }
    };


    /**
     * Sets only the name. The id fields stay at their defaults and the image URL stays null.
     */
    public CuisineItemData(String cuisinesName) {
        this.cuisinesName = cuisinesName;
    }

    /**
     * Creates one entry per resource string, in array order, with only the name filled in. It
     * needs the application instance to be available so the resources can be read. An empty array
     * yields an empty list.
     */
    public static List<CuisineItemData> getDefaultCuisineList() {
        List<CuisineItemData> defaultCuisineList = new ArrayList<>();
        String[] defaultCisineItems = HGWApplication.getInstance().getResources().getStringArray(R.array.default_explore_cuisine_arr);

        for (String defaultCisineItem : defaultCisineItems) {
            defaultCuisineList.add(new CuisineItemData(defaultCisineItem));
        }

        return defaultCuisineList;
    }
}
