/*
 * Holds one restaurant record for display: address, cuisines, coordinates, price-range string,
 * vote counts, promotion and deal counts, booking flag and counts, and link fields. Unlike
 * ModuleItem it is not Parcelable. Every field has a getter, but the business status is the only
 * one with a setter in this class.
 */
package hgwr.android.app.domain.response.module;

import android.text.TextUtils;

import app.log.Logger;

import hgwr.android.app.domain.response.restaurants.AddressItem;

import java.util.List;

public class NewToBookItemData {
    AddressItem address;
    /**
     * Protected, unlike the package-private fields beside it; holds the status exactly as set,
     * parentheses included.
     */
    protected String businessStatus;
    String description;
    int hotdealCount;
    String imageUrl;
    boolean premiumBooking;
    int premiumBookingCount;
    List<String> restaurantCuisines;
    int restaurantId;
    double restaurantLatitude;
    double restaurantLongitude;
    String restaurantPriceRange;
    int restaurantVoteCount;
    int restaurantVotePositiveCount;
    String slug;
    String tabledbId;
    int tdbPromoCount;
    String title;
    int totalPromoCount;
    String url;

    public AddressItem getAddress() {
        return address;
    }

    /**
     * Strips one leading '(' and one trailing ')' separately, the same way
     * ModuleItem.getBusinessStatus does, so "(Opening Soon)" becomes "Opening Soon". Null or empty
     * values are returned unchanged. The stored field keeps its parentheses, and each call logs
     * the intermediate values.
     */
    public String getBusinessStatus() {
        String businessStatus = this.businessStatus;
        if (!TextUtils.isEmpty(businessStatus)) {
            if (businessStatus.startsWith("(")) {
                Logger.info("Status1: " + businessStatus);
                businessStatus = businessStatus.substring(1);
            }
            Logger.info("Status11: " + businessStatus);

            if (businessStatus.endsWith(")")) {
                Logger.info("Status2: " + businessStatus);
                businessStatus = businessStatus.substring(0, businessStatus.length() - 1);
            }
            Logger.info("Status22: " + businessStatus);
        }
        return businessStatus;
    }

    public String getDescription() {
        return description;
    }

    public int getHotdealCount() {
        return hotdealCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPremiumBookingCount() {
        return premiumBookingCount;
    }

    public List<String> getRestaurantCuisines() {
        return restaurantCuisines;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public String getRestaurantPriceRange() {
        return restaurantPriceRange;
    }

    public int getRestaurantVoteCount() {
        return restaurantVoteCount;
    }

    public int getRestaurantVotePositiveCount() {
        return restaurantVotePositiveCount;
    }

    public String getSlug() {
        return slug;
    }

    public String getTabledbId() {
        return tabledbId;
    }

    public int getTdbPromoCount() {
        return tdbPromoCount;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPromoCount() {
        return totalPromoCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPremiumBooking() {
        return premiumBooking;
    }

    /**
     * Stores the value unchanged; stripping happens only when it is read.
     */
    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }
}
