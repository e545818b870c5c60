/*
 * Describes a single promocode with its usage limits, validity window and flags, and carries it
 * across an Android Parcel. The protected Parcel constructor and writeToParcel keep one fixed
 * field order, with longs for the timestamps, ints for the counts and single bytes for the
 * booleans. Settings for individual restaurants sit in the nested PromocodeRestaurant list.
 * Getters and setters expose each field to the rest of the app.
 */
package hgwr.android.app.domain.response.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromocodeItem implements Parcelable {
    String id;
    /**
     * Stored as a long like the other date fields, and copied through the Parcel with writeLong
     * and readLong.
     */
    long createdDate;
    long lastModifiedDate;
    int version;
    String promocode;
    /**
     * maxUse and uses are independent ints; nothing in this class relates them or limits one by
     * the other.
     */
    int maxUse;
    int uses;
    long startDate;
    long endDate;
    boolean showExisting;
    String message;
    boolean skipOtp;
    /**
     * minPax and maxPax are stored as given, and this class does not check that minPax is at most
     * maxPax.
     */
    int minPax;
    int maxPax;
    String status;
    int currentReservations;
    String voucherGroupId;
    boolean additionalPromotions;
    /**
     * This is-prefixed field is read by isSentToDiner and written by setSentToDiner.
     */
    boolean isSentToDiner;
    /**
     * Per-restaurant rules for this code, each naming a restaurant id, its promotion ids and
     * whether existing promos are hidden.
     */
    List<PromocodeRestaurant> promocodeRestaurant;

    /**
     * Reads the fields in the same order writeToParcel writes them: id, the two audit timestamps,
     * version, the code, the use counts and the validity window, then the flags and limits
     * interleaved. Reordering one side without the other would shift every later value, and each
     * boolean comes back true for any non-zero byte.
     */
    protected PromocodeItem(Parcel in) {
        id = in.readString();
        createdDate = in.readLong();
        lastModifiedDate = in.readLong();
        version = in.readInt();
        promocode = in.readString();
        maxUse = in.readInt();
        uses = in.readInt();
        startDate = in.readLong();
        endDate = in.readLong();
        showExisting = in.readByte() != 0;
        message = in.readString();
        skipOtp = in.readByte() != 0;
        minPax = in.readInt();
        maxPax = in.readInt();
        status = in.readString();
        currentReservations = in.readInt();
        voucherGroupId = in.readString();
        additionalPromotions = in.readByte() != 0;
        isSentToDiner = in.readByte() != 0;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getCurrentReservations() {
        return currentReservations;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public int getMaxUse() {
        return maxUse;
    }

    public String getMessage() {
        return message;
    }

    public int getMinPax() {
        return minPax;
    }

    public String getPromocode() {
        return promocode;
    }

    /**
     * Returns the list as held with no copy, so changes made by the caller affect this item.
     */
    public List<PromocodeRestaurant> getPromocodeRestaurant() {
        return promocodeRestaurant;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public int getUses() {
        return uses;
    }

    public int getVersion() {
        return version;
    }

    public String getVoucherGroupId() {
        return voucherGroupId;
    }

    public boolean isAdditionalPromotions() {
        return additionalPromotions;
    }

    public boolean isSentToDiner() {
        return isSentToDiner;
    }

    public boolean isShowExisting() {
        return showExisting;
    }

    public boolean isSkipOtp() {
        return skipOtp;
    }

    public void setAdditionalPromotions(boolean additionalPromotions) {
        this.additionalPromotions = additionalPromotions;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentReservations(int currentReservations) {
        this.currentReservations = currentReservations;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setMaxUse(int maxUse) {
        this.maxUse = maxUse;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMinPax(int minPax) {
        this.minPax = minPax;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setPromocodeRestaurant(List<PromocodeRestaurant> promocodeRestaurant) {
        this.promocodeRestaurant = promocodeRestaurant;
    }

    public void setSentToDiner(boolean sentToDiner) {
        isSentToDiner = sentToDiner;
    }

    public void setShowExisting(boolean showExisting) {
        this.showExisting = showExisting;
    }

    public void setSkipOtp(boolean skipOtp) {
        this.skipOtp = skipOtp;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUses(int uses) {
        this.uses = uses;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVoucherGroupId(String voucherGroupId) {
        this.voucherGroupId = voucherGroupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(createdDate);
        dest.writeLong(lastModifiedDate);
        dest.writeInt(version);
        dest.writeString(promocode);
        dest.writeInt(maxUse);
        dest.writeInt(uses);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeByte((byte) (showExisting ? 1 : 0));
        dest.writeString(message);
        dest.writeByte((byte) (skipOtp ? 1 : 0));
        dest.writeInt(minPax);
        dest.writeInt(maxPax);
        dest.writeString(status);
        dest.writeInt(currentReservations);
        dest.writeString(voucherGroupId);
        dest.writeByte((byte) (additionalPromotions ? 1 : 0));
        dest.writeByte((byte) (isSentToDiner ? 1 : 0));
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, and newArray lets the framework
     * allocate typed arrays.
     */
    public static final Creator<PromocodeItem> CREATOR = new Creator<PromocodeItem>() {
        @Override
        public PromocodeItem createFromParcel(Parcel in) {
            return new PromocodeItem(in);
        }

        @Override
        public PromocodeItem[] newArray(int size) {
            return new PromocodeItem[size];
        }
    };

    /**
     * Non-static inner class holding one restaurant's entry: its id, the promotion ids that apply
     * there and a flag for hiding existing promotions.
     */
    class PromocodeRestaurant {
        boolean hideExistingPromos;
        List<String> promotionIds;
        String restaurantId;

        public List<String> getPromotionIds() {
            return promotionIds;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public boolean isHideExistingPromos() {
            return hideExistingPromos;
        }

        public void setHideExistingPromos(boolean hideExistingPromos) {
            this.hideExistingPromos = hideExistingPromos;
        }

        public void setPromotionIds(List<String> promotionIds) {
            this.promotionIds = promotionIds;
        }

        public void setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
        }
    }
}
