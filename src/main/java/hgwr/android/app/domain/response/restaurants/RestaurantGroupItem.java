/*
 * Wraps one RestaurantFacetsItem so it can travel in a parcel; writeToParcel writes only the
 * facets, and the protected Parcel constructor, called by CREATOR, reads it back with the facets
 * class loader.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

public class RestaurantGroupItem implements Parcelable {

	private RestaurantFacetsItem facets;

	public RestaurantFacetsItem getFacets() {
		return facets;
	}
	public void setFacets(RestaurantFacetsItem facets) {
		this.facets = facets;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flags are handed on to the facets' own writeToParcel.
		dest.writeParcelable(this.facets, flags);
	}

	protected RestaurantGroupItem(Parcel in) {
		facets = in.readParcelable(RestaurantFacetsItem.class.getClassLoader());
	}

	public static final Creator<RestaurantGroupItem> CREATOR = new Creator<RestaurantGroupItem>() {
		@Override
		public RestaurantGroupItem createFromParcel(Parcel source) {
			return new RestaurantGroupItem(source);
		}

		@Override
		public RestaurantGroupItem[] newArray(int size) {
			return new RestaurantGroupItem[size];
		}
	};
}
