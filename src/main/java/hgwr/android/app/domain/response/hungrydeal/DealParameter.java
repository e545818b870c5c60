/*
 * Bundles the filters for a deal search (deal types, neighborhoods, cuisines, good-for tags, sort,
 * date, title, name), plus optional promotion items, and flattens them to and from an Android
 * Parcel. One constructor builds the lists from pipe-joined strings, another takes ready-made
 * lists, and the no-argument one leaves every field null. writeToParcel and the Parcel constructor
 * handle the four string lists, then the four strings, then promotionItems, in the same order.
 */
package hgwr.android.app.domain.response.hungrydeal;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

public class DealParameter implements Parcelable {

    public static final Parcelable.Creator<DealParameter> CREATOR = new Parcelable.Creator<DealParameter>() {
        @Override
        public DealParameter createFromParcel(Parcel source) {
            return new DealParameter(source);
        }

        @Override
        public DealParameter[] newArray(int size) {
            return new DealParameter[size];
        }
    };
    /**
     * The fields are package-private, so other classes in this package can read and change them
     * without going through the getters.
     */
    String sortBy;
    String date;
    String title;
    String name;
    List<String> dealTbdbTypeList;
    List<String> neighborhoodList;
    List<String> cuisineList;
    List<String> goodForList;
    List<RestaurantPromotionSingleItem> promotionItems;

    /**
     * Each filter string is split on "|" into its list. promotionItems is left null by this
     * constructor.
     */
    public DealParameter(String dealTbdbTypes, String neighborhoods, String cuisines, String goodFors, String sortBy,
                         String date, String title, String name) {
        this.dealTbdbTypeList = AppUtils.splitPipe(dealTbdbTypes, "|");
        this.neighborhoodList = AppUtils.splitPipe(neighborhoods, "|");
        this.cuisineList = AppUtils.splitPipe(cuisines, "|");
        this.goodForList = AppUtils.splitPipe(goodFors, "|");
        this.sortBy = sortBy;
        this.date = date;
        this.title = title;
        this.name = name;
    }

    /**
     * Leaves every field null, including all four lists.
     */
    public DealParameter() {

    }

    public List<String> getCuisineList() {
        return cuisineList;
    }

    public String getDate() {
        return date;
    }

    public List<String> getDealTbdbTypeList() {
        return dealTbdbTypeList;
    }

    public List<String> getGoodForList() {
        return goodForList;
    }

    public String getName() {
        return name;
    }

    public List<String> getNeighborhoodList() {
        return neighborhoodList;
    }

    public List<RestaurantPromotionSingleItem> getPromotionItems() {
        return promotionItems;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the given lists as they are, by reference, so any later change the caller makes to
     * them shows through this object.
     */
    public DealParameter(List<String> dealTbdbTypeList,
                         List<String> neighborhoodList, List<String> cuisineList,
                         List<String> goodForList, String sortBy, String date,
                         String title, String name,
                         List<RestaurantPromotionSingleItem> promotionItems) {
        this.dealTbdbTypeList = dealTbdbTypeList;
        this.neighborhoodList = neighborhoodList;
        this.cuisineList = cuisineList;
        this.goodForList = goodForList;
        this.sortBy = sortBy;
        this.date = date;
        this.title = title;
        this.name = name;
        this.promotionItems = promotionItems;
    }

    protected DealParameter(Parcel in) {
        // createStringArrayList returns null when a null list was written, so null lists survive
        // the round trip.
        this.dealTbdbTypeList = in.createStringArrayList();
        this.neighborhoodList = in.createStringArrayList();
        this.cuisineList = in.createStringArrayList();
        this.goodForList = in.createStringArrayList();
        this.sortBy = in.readString();
        this.date = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        // Promotion items are rebuilt by RestaurantPromotionSingleItem's creator and must match
        // what that class writes.
        this.promotionItems = in.createTypedArrayList(RestaurantPromotionSingleItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here mirrors the Parcel constructor: four lists, four strings, then
        // promotionItems.
        dest.writeStringList(this.dealTbdbTypeList);
        dest.writeStringList(this.neighborhoodList);
        dest.writeStringList(this.cuisineList);
        dest.writeStringList(this.goodForList);
        dest.writeString(this.sortBy);
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeTypedList(this.promotionItems);
    }
}
