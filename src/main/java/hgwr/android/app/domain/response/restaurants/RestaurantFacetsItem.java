/*
 * Wraps the list of building facet items and carries it as a Parcelable typed list. The list is
 * rebuilt through RestaurantFacetsBuildingItem.CREATOR.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RestaurantFacetsItem implements Parcelable {
    private List<RestaurantFacetsBuildingItem> building;

    protected RestaurantFacetsItem(Parcel in) {
        // createTypedArrayList reads back what writeTypedList wrote in writeToParcel, building
        // each element with the item type's CREATOR.
        building = in.createTypedArrayList(RestaurantFacetsBuildingItem.CREATOR);
    }

    public static final Parcelable.Creator<RestaurantFacetsItem> CREATOR = new Parcelable.Creator<RestaurantFacetsItem>() {
        @Override
        public RestaurantFacetsItem createFromParcel(Parcel in) {
            return new RestaurantFacetsItem(in);
        }

        @Override
        public RestaurantFacetsItem[] newArray(int size) {
            return new RestaurantFacetsItem[size];
        }
    };

    public List<RestaurantFacetsBuildingItem> getBuilding() {
        return building;
    }

    public void setBuilding(List<RestaurantFacetsBuildingItem> building) {
        this.building = building;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with its own writeToParcel, so the element format is the term
        // and count layout of RestaurantFacetsBuildingItem.
        dest.writeTypedList(building);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
