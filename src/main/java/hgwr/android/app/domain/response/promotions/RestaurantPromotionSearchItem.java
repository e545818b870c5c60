/*
 * Pairs one restaurant summary with its list of promotions as a search result entry that can
 * travel between Android components as a Parcelable. writeToParcel stores the restaurant first and
 * then the promotion list, and the private Parcel constructor reads them back in that same order,
 * so the two must be changed together.
 */
package hgwr.android.app.domain.response.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;

import java.util.List;

public class RestaurantPromotionSearchItem implements Parcelable {

    private RestaurantSummaryItem restaurant;
    private List<PromotionItem> promotion;

    public List<PromotionItem> getPromotion() {
        return promotion;
    }

    public RestaurantSummaryItem getRestaurant() {
        return restaurant;
    }

    public void setPromotion(List<PromotionItem> promotion) {
        this.promotion = promotion;
    }

    public void setRestaurant(RestaurantSummaryItem restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested restaurant is written with flags 0, whatever flags were passed in.
        dest.writeParcelable(this.restaurant, 0);
        // Each promotion is written through its own writeToParcel. A null list is written as a
        // marker that reads back as null rather than as an empty list.
        dest.writeTypedList(promotion);
    }

    public RestaurantPromotionSearchItem() {
    }

    private RestaurantPromotionSearchItem(Parcel in) {
        this.restaurant = in.readParcelable(RestaurantSummaryItem.class.getClassLoader());
        // The list is rebuilt with PromotionItem.CREATOR, so it relies on PromotionItem reading
        // its fields in the order it wrote them.
        this.promotion = in.createTypedArrayList(PromotionItem.CREATOR);
    }

    /**
     * Android requires this static CREATOR to rebuild entries and arrays from a Parcel through the
     * private constructor.
     */
    public static final Creator<RestaurantPromotionSearchItem> CREATOR = new Creator<RestaurantPromotionSearchItem>() {
        @Override
        public RestaurantPromotionSearchItem createFromParcel(Parcel source) {
            return new RestaurantPromotionSearchItem(source);
        }

        @Override
        public RestaurantPromotionSearchItem[] newArray(int size) {
            return new RestaurantPromotionSearchItem[size];
        }
    };
}
