/*
 * Describes a dish with its vote total and the restaurants linked to it. It can be passed between
 * Android components as a Parcelable: writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR connects them for the framework.
 */
package hgwr.android.app.domain.response.dishes;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;

import java.util.ArrayList;

public class DishItem implements Parcelable {

	private String dishName;
	private int totalVotes;


	private ArrayList<RestaurantSummaryItem> restaurants;

	/**
	 * @return the dishName
	 */
	public String getDishName() {
		return dishName;
	}

	/**
	 * @return the restaurants
	 */
	public ArrayList<RestaurantSummaryItem> getRestaurants() {
		return restaurants;
	}

	/**
	 * @return the totalVotes
	 */
	public int getTotalVotes() {
		return totalVotes;
	}

	/**
	 * @param dishName the dishName to set
	 */
	public void setDishName(String dishName) {
		this.dishName = dishName;
	}

	/**
	 * @param restaurants the restaurants to set
	 */
	public void setRestaurants(ArrayList<RestaurantSummaryItem> restaurants) {
		this.restaurants = restaurants;
	}

	/**
	 * @param totalVotes the totalVotes to set
	 */
	public void setTotalVotes(int totalVotes) {
		this.totalVotes = totalVotes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dishName);
		dest.writeInt(this.totalVotes);
		dest.writeTypedList(this.restaurants);
	}

	public DishItem() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them: name, vote count, then the typed
	 * restaurant list. Changing one order without the other misreads every later value.
	 */
	protected DishItem(Parcel in) {
		this.dishName = in.readString();
		this.totalVotes = in.readInt();
		this.restaurants = in.createTypedArrayList(RestaurantSummaryItem.CREATOR);
	}

	/**
	 * Android uses this to rebuild a DishItem from a parcel and to allocate typed arrays; the
	 * nested list relies on RestaurantSummaryItem.CREATOR.
	 */
	public static final Creator<DishItem> CREATOR = new Creator<DishItem>() {
		@Override
		public DishItem createFromParcel(Parcel source) {
			return new DishItem(source);
		}

		@Override
		public DishItem[] newArray(int size) {
			return new DishItem[size];
		}
	};
}
