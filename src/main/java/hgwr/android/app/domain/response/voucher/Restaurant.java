/*
 * Holds one restaurant's listing details and passes them between Android components as a Parcel.
 * Most getters return the stored field unchanged. getDisplayPriceLevel derives a dollar-sign band
 * from the numeric price when no ready-made level was supplied. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, and the platform uses CREATOR to
 * rebuild instances.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Restaurant implements Parcelable{
    String id;
    String name;
    String price;
    String neighborhood;
    String address;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getCuisineNames() {
        return cuisineNames;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Prefers the supplied displayPriceLevel. Otherwise it maps price to bands with an exclusive
     * lower and an inclusive upper bound: (0,20] "$", (20,40] "$$", (40,60] "$$$", (60,5000]
     * "$$$$". For example, price "35" parses to 35.0 and gives "$$", while "20" gives "$".
     */
    public String getDisplayPriceLevel() {
        if (!TextUtils.isEmpty(displayPriceLevel)){
            return displayPriceLevel;
        }
        double  priceDouble = 0;
        // A null or non-numeric price throws here and is caught, which leaves 0, so such prices
        // fall through to the empty string.
        try {
            priceDouble = Double.parseDouble(price);
        }catch (Exception e){
            // an unparseable price is treated as 0
        }

        if (priceDouble > 0 && priceDouble <= 20 ){
            return "$";
        } else if (priceDouble > 20 && priceDouble <= 40 ){
            return "$$";
        } else if (priceDouble > 40 && priceDouble <= 60 ){
            return "$$$";
        } else if (priceDouble > 60 && priceDouble <= 5000 ){
            return "$$$$";
        }

        // Reached for zero, negative, unparseable or above-5000 prices.
        return "";
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public String getLocalCity() {
        return localCity;
    }

    public String getName() {
        return name;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPrice() {
        return price;
    }

    public String getRestaurantSlug() {
        return restaurantSlug;
    }

    public String getStreet() {
        return street;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    String localAddress;
    String street;
    String thumbnail;
    List<String> images;
    List<String> cuisineNames;
    String city;
    String localCity;
    String country;
    String description;
    String displayPriceLevel;
    String restaurantSlug;

    public String getSlugName(){
        return "";
    }

    /**
     * Leaves every field null.
     */
    public Restaurant() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values in a fixed order that the Parcel constructor reads back one for one.
     * Adding or reordering a field means changing both methods, or later values shift into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.neighborhood);
        dest.writeString(this.address);
        dest.writeString(this.localAddress);
        dest.writeString(this.street);
        dest.writeString(this.thumbnail);
        // A null list is written as null, and createStringArrayList returns null for it on the way
        // back, so a missing list stays missing.
        dest.writeStringList(this.images);
        dest.writeStringList(this.cuisineNames);
        dest.writeString(this.city);
        dest.writeString(this.localCity);
        dest.writeString(this.country);
        dest.writeString(this.description);
        dest.writeString(this.displayPriceLevel);
        dest.writeString(this.restaurantSlug);
    }

    protected Restaurant(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.neighborhood = in.readString();
        this.address = in.readString();
        this.localAddress = in.readString();
        this.street = in.readString();
        this.thumbnail = in.readString();
        // The lists come back as new ArrayList instances, not the objects that were written.
        this.images = in.createStringArrayList();
        this.cuisineNames = in.createStringArrayList();
        this.city = in.readString();
        this.localCity = in.readString();
        this.country = in.readString();
        this.description = in.readString();
        this.displayPriceLevel = in.readString();
        this.restaurantSlug = in.readString();
    }

    /**
     * The platform uses this to rebuild a Restaurant, or an array of them, from a Parcel.
     */
    public static final Creator<Restaurant> CREATOR = new Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel source) {
            return new Restaurant(source);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };
}
