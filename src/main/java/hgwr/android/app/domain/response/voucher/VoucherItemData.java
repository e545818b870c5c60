/*
 * Models one voucher offer as a cart line: prices, tax settings, cover limits and the chosen
 * quantity. It is built from a reservation item, from a diner's prepaid voucher, or from a Parcel.
 * The pricing methods chain together: getShowingPrice takes tax out of a tax-inclusive selling
 * price, getSubTotal multiplies that by count, and getGst applies the tax rate to the subtotal.
 * saveOff and getSavedAmount measure the discount against usualPrice. Static helpers fold these
 * over a list to give totals, bought items, ids and the smallest discount. The code divides tax by
 * 10000 to get a rate, so tax 700 yields 0.07.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import hgwr.android.app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class VoucherItemData implements Parcelable{
    String id;
    List<Restaurant> restaurants;

    List<String> restaurantIds;

    boolean includesTax;
    double tax;
    String  title;
    String voucherImage;
    double usualPrice;
    double sellingPrice;

    double price;

    double taxAmount;
    List<String> groupIds;
    List<GroupItem> groups;

    /**
     * maxCover is the cap on covers and currentCover is how many are already taken. Together with
     * count they drive canIncreaseInCart and getAvailableCover.
     */
    int maxCover;
    int currentCover;

    int count; // Quantity in the cart

    String transactionId;

    String termsConditions;

    long startDate;
    long endDate;
    String description;

    public VoucherItemData() {
    }

    /**
     * Copies display and price data from a reservation item; id, tax, covers and count keep their
     * defaults. usualPrice, sellingPrice and endDate are boxed on the source and unbox into
     * primitives here, so each must be non-null.
     */
    public VoucherItemData(VoucherReservationItem voucherItem){
        this.title = voucherItem.getTitle();
        this.voucherImage = voucherItem.getVoucherImage();
        this.endDate = voucherItem.getEndDate();
        this.description = voucherItem.getDescription();
        this.termsConditions = voucherItem.getTermsConditions();
        this.usualPrice = voucherItem.getUsualPrice();
        this.sellingPrice = voucherItem.getSellingPrice();
        this.restaurants = voucherItem.getRestaurants();
    }

    /**
     * Builds an item for a voucher a diner holds. The id comes from the diner record and
     * everything else from its prepaid voucher, which must be non-null. count stays 0, so
     * extractBoughtVouchers skips such items until setCount is called.
     */
    public VoucherItemData(PrepaidVoucherDiner voucher) {
        this.id = voucher.getVoucherId();
        this.title = voucher.getPrepaidVoucher().getTitle();
        this.voucherImage = voucher.getPrepaidVoucher().getVoucherImage();
        this.endDate = voucher.getPrepaidVoucher().getEndDate();
        this.description = voucher.getPrepaidVoucher().getDescription();
        this.termsConditions = voucher.getPrepaidVoucher().getTermsConditions();
        this.usualPrice = voucher.getPrepaidVoucher().getUsualPrice();
        this.sellingPrice = voucher.getPrepaidVoucher().getSellingPrice();
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

    /**
     * The comparison is exact on doubles, so any difference, even a tiny rounding one, counts as a
     * sale.
     */
    public boolean isSaleOff(){
        return sellingPrice != usualPrice;
    }

    /**
     * Counts covers already taken plus those in the cart. With maxCover 10 and currentCover 8,
     * count 1 gives 9 < 10 and allows one more, while count 2 gives 10 and does not.
     */
    public boolean canIncreaseInCart(){
        return currentCover+count < maxCover;
    }

    /**
     * Ignores count, so the result is the room left before anything in the cart is taken into
     * account.
     */
    public int getAvailableCover(){
        return maxCover-currentCover;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Keeps the text before the first "Terms…Conditions" span, with HTML stripped; the regex does
     * not cross line breaks. split drops trailing empty pieces, so if that span ends the text only
     * one part remains and the whole description is returned unstripped, as it is when there is no
     * match. description must be non-null.
     */
    public String getDisplayDescription() {
        String[] parts = description.split("Terms.*Conditions");
        if (parts.length > 1) {
            return AppUtils2.stripHtmlTags(parts[0]);
        } else {
            return description;
        }
    }

    /**
     * Removes only the first "Terms…Conditions" span and strips HTML from the rest. With no match,
     * or with a match that ends the text (split then yields one part), termsConditions is returned
     * unchanged. It must be non-null.
     */
    public String getDisplayTC() {
        String[] parts = termsConditions.split("Terms.*Conditions");
        if (parts.length > 1) {
            return AppUtils2.stripHtmlTags(termsConditions.replaceFirst("Terms.*Conditions", ""));
        } else {
            return termsConditions;
        }
    }

    /**
     * Returns {sum of getSubTotal, sum of getGst, sum of saveOff} over the list, so the first
     * element excludes GST. A null or empty list gives {0, 0, 0}.
     */
    public static double[] getTotalPaid(List<VoucherItemData> data) {
        double totalPaid = 0;
        double gst = 0;
        double saveOff = 0;
        if (data != null && data.size() > 0) {
            for (VoucherItemData item : data) {
                totalPaid += item.getSubTotal();
                gst += item.getGst();
                saveOff += item.saveOff();
            }
        }
        return new double[] {totalPaid, gst, saveOff};
    }

    public double getTax() {
        return tax;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GroupItem> getGroups() {
        return groups;
    }

    /**
     * Reads only the first group, returning null when there are no groups or when its
     * groupPrepaidVoucher is null. getGroupName and getGroupImage follow the same rule.
     */
    public String getGroupId() {
        return groups != null && groups.size() > 0 && groups.get(0).getGroupPrepaidVoucher() != null ? groups.get(0).getGroupPrepaidVoucher().getId() : null;
    }

    public String getGroupName() {
        return groups != null && groups.size() > 0 && groups.get(0).getGroupPrepaidVoucher() != null ? groups.get(0).getGroupPrepaidVoucher().getTitle() : null;
    }

    public String getGroupImage() {
        return groups != null && groups.size() > 0 && groups.get(0).getGroupPrepaidVoucher() != null ? groups.get(0).getGroupPrepaidVoucher().getGroupVoucherImage() : null;
    }

    /**
     * Parcelable wrapper around one group's VoucherGroupItemData; its one constructor reads from a
     * Parcel.
     */
    public static class GroupItem implements Parcelable {
        
        VoucherGroupItemData groupPrepaidVoucher;

        protected GroupItem(Parcel in) {
            groupPrepaidVoucher = in.readParcelable(VoucherGroupItemData.class.getClassLoader());
        }

        public static final Creator<GroupItem> CREATOR = new Creator<GroupItem>() {
            @Override
            public GroupItem createFromParcel(Parcel in) {
                return new GroupItem(in);
            }

            @Override
            public GroupItem[] newArray(int size) {
                return new GroupItem[size];
            }
        };

        public VoucherGroupItemData getGroupPrepaidVoucher() {
            return groupPrepaidVoucher;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(groupPrepaidVoucher, flags);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getRestaurantIds() {
        return restaurantIds;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public boolean isIncludesTax() {
        return includesTax;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public double getUsualPrice() {
        return usualPrice;
    }

    public void setUsualPrice(double usualPrice) {
        this.usualPrice = usualPrice;
    }

    /**
     * Per-unit discount: with usualPrice 120, sellingPrice 100, tax 700 and includesTax false, the
     * result is 20 − 0.07 × 100 = 13. When tax is included or there is no discount, the plain
     * difference is returned, which may be zero or negative.
     */
    public double getSavedAmount() {
        double price = usualPrice - sellingPrice;
        Logger.info("included Tax 0" + price);
        if (!includesTax && price > 0) {
            Logger.info("included Tax 1 " + tax);
            price -= tax / (100 * 100) * sellingPrice;
        }
        Logger.info("included Tax 2" + price);
        return price;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * When the selling price already includes tax, it is divided by (1 + tax/10000) to get the
     * pre-tax price: 107 with tax 700 gives 107 / 1.07 = 100. Otherwise sellingPrice is returned
     * as is.
     */
    public double getShowingPrice() {
        double price = sellingPrice;
        if (includesTax) {
            price = price / ((tax + 100 * 100) / 100 / 100);
        }
        Logger.info("getShowingPrice price " + price);
        return price;
    }

    /**
     * Pre-tax line total, which is 0 when count is 0.
     */
    public double getSubTotal() {
        double subTotal = count * getShowingPrice();
        return subTotal;
    }

    /**
     * Tax on the pre-tax subtotal: subtotal 200 with tax 700 gives 14. It is applied whether or
     * not includesTax is set, because getShowingPrice has already taken tax out of inclusive
     * prices.
     */
    public double getGst() {
        double gst = getSubTotal() * (tax / 100 / 100);
        return gst;
    }

    /**
     * Discount for the whole line: the per-unit amount, worked out by the same rule as
     * getSavedAmount, times count. So usualPrice 120, sellingPrice 100, tax 700, includesTax false
     * and count 2 give 26.
     */
    public double saveOff() {
        double onceSaveOff = usualPrice - sellingPrice;
        if (!includesTax && onceSaveOff > 0) {
            Logger.info("saveOff code1: " + usualPrice + "|" + sellingPrice);
            Logger.info("saveOff code2: " + onceSaveOff);
            onceSaveOff -= tax / (100 * 100) * sellingPrice;
            Logger.info("saveOff final3: " + onceSaveOff);
        } else {
            Logger.info("saveOff code: " + includesTax);
        }
        return onceSaveOff * count;
    }

    /**
     * Keeps items whose count is above 0, in list order, and never returns null.
     */
    public static List<VoucherItemData> extractBoughtVouchers(List<VoucherItemData> vouchers) {
        List<VoucherItemData> boughtVouchers = new ArrayList<>();
        if (vouchers != null && vouchers.size() > 0) {
            for (VoucherItemData item : vouchers) {
                if (item.getCount() > 0) {
                    boughtVouchers.add(item);
                }
            }
        }
        return boughtVouchers;
    }

    /**
     * Collects getId for every item in order, including null ids and duplicates, and never returns
     * null.
     */
    public static List<String> extractOnlyIdList(List<VoucherItemData> vouchers) {
        List<String> ids = new ArrayList<>();
        if (vouchers != null && vouchers.size() > 0) {
            for (VoucherItemData item : vouchers) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /**
     * Finds the smallest per-unit discount across the list, using the same tax adjustment as
     * getSavedAmount. Items without a discount still count, so the result can be zero or negative.
     * A null or empty list returns Double.MAX_VALUE.
     */
    public static double findTheMinimumChangeAmount(List<VoucherItemData> vouchers) {
        double min = Double.MAX_VALUE;
        if (vouchers != null && vouchers.size() > 0) {
            for (VoucherItemData item : vouchers) {
                double priceChange = (item.getUsualPrice() - item.getSellingPrice());
                Logger.info(" Tax" + priceChange);
                if (!item.isIncludesTax() && priceChange > 0) {
                    Logger.info("included Tax b" + priceChange);
                    Logger.info("included Tax b" + item.getTax() / (100 * 100));
                    Logger.info("included Tax b" + item.getTax() / (100 * 100) * item.getSellingPrice());
                    priceChange -= item.getTax() / (100 * 100) * item.getSellingPrice();
                    Logger.info("included Tax a" + priceChange);
                }
                if (priceChange < min)
                    min = priceChange;
            }
        }
        return min;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringList(restaurantIds);
        dest.writeInt(includesTax ? 1 : 0);
        dest.writeDouble(tax);
        dest.writeString(title);
        dest.writeString(voucherImage);
        dest.writeDouble(usualPrice);
        dest.writeDouble(sellingPrice);
        dest.writeDouble(price);
        dest.writeDouble(taxAmount);
        dest.writeStringList(this.groupIds);
        dest.writeTypedList(this.groups);
        dest.writeInt(maxCover);
        dest.writeInt(currentCover);
        dest.writeInt(count);
        dest.writeString(transactionId);
        dest.writeString(termsConditions);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(description);
        dest.writeList(restaurants);
    }

    /**
     * Reads fields in writeToParcel's order. restaurants is read with readArrayList and
     * Restaurant's class loader, matching writeList on the write side, while groups use
     * GroupItem.CREATOR.
     */
    public VoucherItemData(Parcel in) {
        id = in.readString();
        restaurantIds = in.createStringArrayList();
        includesTax = in.readInt() == 1;
        tax = in.readDouble();
        title = in.readString();
        voucherImage = in.readString();
        usualPrice = in.readDouble();
        sellingPrice = in.readDouble();
        price = in.readDouble();
        taxAmount = in.readDouble();
        groupIds = in.createStringArrayList();
        groups = in.createTypedArrayList(GroupItem.CREATOR);
        maxCover = in.readInt();
        currentCover = in.readInt();
        count = in.readInt();
        transactionId = in.readString();
        termsConditions = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        description = in.readString();
        restaurants = in.readArrayList(Restaurant.class.getClassLoader());
    }

    public static final Creator<VoucherItemData> CREATOR = new Creator<VoucherItemData>() {
        @Override
        public VoucherItemData createFromParcel(Parcel in) {
            return new VoucherItemData(in);
        }

        @Override
        public VoucherItemData[] newArray(int size) {
            return new VoucherItemData[size];
        }
    };
}
