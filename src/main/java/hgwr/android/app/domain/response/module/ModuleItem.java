/*
 * Holds one item that may be an article, gallery or restaurant, identified by whichever of three
 * ids is set, together with the restaurant details used to display it. Besides plain getters and
 * setters it derives display values. getItemId picks one of the ids, and getBusinessStatus strips
 * surrounding parentheses from the stored status. getTitleWithStatus prefixes the title with that
 * status for a fixed set of values, and getDisplayPriceRange maps a numeric price string to dollar
 * signs. writeToParcel and the protected Parcel constructor must list all twenty fields in the
 * same order.
 */
package hgwr.android.app.domain.response.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.log.Logger;

import hgwr.android.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleItem implements Parcelable {

    private String type;
    private int articleId;
    private int galleryId;
    private int restaurantId;
    private String title;
    private String imageUrl;
    private String url;
    private String description;
    private boolean isHalal;

    private String dealDiscount;
    private String dealDiscountItem;
    private String restaurantAddress;
    /**
     * Kept as the raw string; getDisplayPriceRange parses it on each call instead of a parsed
     * number being stored.
     */
    private String restaurantPriceRange;
    /**
     * Parcelled as a typed list of RestaurantTimeSlotItem; null survives the round trip as null.
     */
    private ArrayList<RestaurantTimeSlotItem> restaurantTimes;
    private List<String> restaurantCuisines;

    private double restaurantLatitude;
    private double restaurantLongitude;
    private int restaurantVoteCount;
    private int restaurantVotePositiveCount;
    /**
     * Stored as given, possibly wrapped in parentheses; getBusinessStatus returns it with them
     * removed.
     */
    protected String businessStatus;

    /**
     * Leaves every id at 0 and every reference null; with all ids 0, getItemId returns 0.
     */
    public ModuleItem() {
    }

    public int getArticleId() {
        return articleId;
    }

    /**
     * Removes at most one leading '(' and one trailing ')', each independently, so "(Closed)"
     * gives "Closed" and "(Closed" also gives "Closed". Null or empty is returned unchanged. The
     * field itself is never modified, and each call logs the value at each step.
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

    public String getDealDiscount() {
        return dealDiscount;
    }

    public String getDealDiscountItem() {
        return dealDiscountItem;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Delegates to AppUtils.joinList with ", " as the separator; how a null or empty list is
     * rendered depends on that helper.
     */
    public String getDisplayCuisineList() {
        return AppUtils.joinList(restaurantCuisines, ", ");
    }

    /**
     * Maps the price string to one to four dollar signs: 1-20 gives $, 21-40 gives $$, 41-60 gives
     * $$$, and 61-5000 gives $$$$. For example, "35" parses to 35 and yields "$$". Zero,
     * negatives, values above 5000, a null or empty string, and text that does not parse as an int
     * all leave the result null.
     */
    public String getDisplayPriceRange() {
        String displayString = null;
        if (!TextUtils.isEmpty(restaurantPriceRange)) {
            try {
                int priceRange = Integer.parseInt(restaurantPriceRange);

                if (priceRange > 0 && priceRange <= 20) {
                    displayString = "$";
                } else if (priceRange > 20 && priceRange <= 40) {
                    displayString = "$$";
                } else if (priceRange > 40 && priceRange <= 60) {
                    displayString = "$$$";
                } else if (priceRange > 60 && priceRange <= 5000) {
                    displayString = "$$$$";
                }
            } catch (Exception ex) {
                // not a number: no price range shown
            }
        }
        return displayString;
    }

    public int getGalleryId() {
        return galleryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the first positive id in the order restaurant, gallery, article; for example,
     * restaurantId 0, galleryId 12 and articleId 7 give 12. The article id is returned as-is even
     * when it is zero or negative.
     */
    public int getItemId() {
        int itemId = 0;
        if (restaurantId > 0) {
            itemId = restaurantId;
        } else if (galleryId > 0) {
            itemId = galleryId;
        } else {
            itemId = articleId;
        }

        return itemId;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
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

    public ArrayList<RestaurantTimeSlotItem> getRestaurantTimes() {
        return restaurantTimes;
    }

    public int getRestaurantVoteCount() {
        return restaurantVoteCount;
    }

    public int getRestaurantVotePositiveCount() {
        return restaurantVotePositiveCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses the stripped status, so a stored "(closed)" matches case-insensitively and gives
     * "(closed) Pizza Place" for the title "Pizza Place". The status keeps its own casing inside
     * the added parentheses. Any other status, including null, returns the bare title.
     */
    public String getTitleWithStatus() {
        String businessStatus = getBusinessStatus();
        if ("Closed".equalsIgnoreCase(businessStatus) ||
                "Renamed".equalsIgnoreCase(businessStatus) ||
                "Relocated".equalsIgnoreCase(businessStatus) ||
                "Under Renovation".equalsIgnoreCase(businessStatus) ||
                "Opening Soon".equalsIgnoreCase(businessStatus)) {
            return "(" + businessStatus + ") " + title;
        } else {
            return title;
        }
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHalal() {
        return isHalal;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setDealDiscount(String dealDiscount) {
        this.dealDiscount = dealDiscount;
    }

    public void setDealDiscountItem(String dealDiscountItem) {
        this.dealDiscountItem = dealDiscountItem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsHalal(boolean isHalal) {
        this.isHalal = isHalal;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public void setRestaurantCuisines(List<String> restaurantCuisines) {
        this.restaurantCuisines = restaurantCuisines;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantLatitude(double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public void setRestaurantLongitude(double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public void setRestaurantPriceRange(String restaurantPriceRange) {
        this.restaurantPriceRange = restaurantPriceRange;
    }

    public void setRestaurantTimes(ArrayList<RestaurantTimeSlotItem> restaurantTimes) {
        this.restaurantTimes = restaurantTimes;
    }

    public void setRestaurantVoteCount(int restaurantVoteCount) {
        this.restaurantVoteCount = restaurantVoteCount;
    }

    public void setRestaurantVotePositiveCount(int restaurantVotePositiveCount) {
        this.restaurantVotePositiveCount = restaurantVotePositiveCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the Parcel layout; the Parcel constructor must read the same
     * sequence, and a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.articleId);
        dest.writeInt(this.galleryId);
        dest.writeInt(this.restaurantId);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeString(this.description);
        // The boolean travels as a byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isHalal ? (byte) 1 : (byte) 0);
        dest.writeString(this.dealDiscount);
        dest.writeString(this.dealDiscountItem);
        dest.writeString(this.restaurantAddress);
        dest.writeString(this.restaurantPriceRange);
        // Typed list of time slots, rebuilt with RestaurantTimeSlotItem.CREATOR on the read side.
        dest.writeTypedList(this.restaurantTimes);
        dest.writeDouble(this.restaurantLatitude);
        dest.writeDouble(this.restaurantLongitude);
        dest.writeInt(this.restaurantVoteCount);
        dest.writeInt(this.restaurantVotePositiveCount);
        dest.writeString(this.businessStatus);
        // Cuisines go last as a string list and are read back with createStringArrayList.
        dest.writeStringList(this.restaurantCuisines);
    }

    /**
     * Reads each field in the exact order writeToParcel wrote it; any mismatch shifts every
     * following value into the wrong field.
     */
    protected ModuleItem(Parcel in) {
        this.type = in.readString();
        this.articleId = in.readInt();
        this.galleryId = in.readInt();
        this.restaurantId = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.description = in.readString();
        this.isHalal = in.readByte() != 0;
        this.dealDiscount = in.readString();
        this.dealDiscountItem = in.readString();
        this.restaurantAddress = in.readString();
        this.restaurantPriceRange = in.readString();
        this.restaurantTimes = in.createTypedArrayList(RestaurantTimeSlotItem.CREATOR);
        this.restaurantLatitude = in.readDouble();
        this.restaurantLongitude = in.readDouble();
        this.restaurantVoteCount = in.readInt();
        this.restaurantVotePositiveCount = in.readInt();
        this.businessStatus = in.readString();
        this.restaurantCuisines = in.createStringArrayList();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays when unparcelling; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ModuleItem> CREATOR = new Creator<ModuleItem>() {
        @Override
        public ModuleItem createFromParcel(Parcel source) {
            return new ModuleItem(source);
        }

        @Override
        public ModuleItem[] newArray(int size) {
            return new ModuleItem[size];
        }
    };
}
