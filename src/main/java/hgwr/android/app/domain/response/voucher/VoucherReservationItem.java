/*
 * Holds one voucher as shown for reservations or in a diner's voucher list, using boxed Long and
 * Double fields so missing dates and prices stay null. Instances come from a static factory that
 * expands a MyVoucherItemData into one item per prepaid voucher diner, from a constructor that
 * summarises a voucher group, from a Parcel, or from the no-argument constructor plus setters.
 * writeToParcel and the Parcel constructor must keep the same field order. VoucherItemData's
 * constructor reads title, image, prices, dates and restaurants from these items.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VoucherReservationItem implements Parcelable {

    private String externalVoucherId = null;
    private String externalVoucherIdHex = null;
    private String voucherID;
    String voucherImage;
    private String voucherDinnerID;
    private Long soldDate;
    private Long redeemDate;
    private String title;
    private String groupID;
    private String groupName;
    String groupVoucherImage;
    String termsConditions;
    private String description;
    /**
     * restaurantIds, restaurants and groups start as null rather than empty, so callers must check
     * for null, as getFirstRestaurantName does.
     */
    private List<String> restaurantIds = null;
    Double usualPrice;
    Double sellingPrice;

    Long startDate;
    Long endDate;
    List<String> voucherImages;
    Double price;
    Double taxAmount;
    private List<Restaurant> restaurants = null;
    private List<GroupVoucher> groups = null;

    public VoucherReservationItem() {
    }

    /**
     * Creates one item per PrepaidVoucherDiner, in order. A null or empty diner list yields an
     * empty list, but myVoucherItemData itself must be non-null, as must each diner's prepaid
     * voucher. Group id and name come from the parent; voucher id, title, prices, restaurants and
     * end date come from each diner's prepaid voucher; the diner's own id becomes voucherDinnerID.
     * Description, terms and start date are not copied and stay null.
     */
    public static List<VoucherReservationItem> createFromMyVoucherItemData(MyVoucherItemData myVoucherItemData) {

        List<VoucherReservationItem> voucherReservationItemList = new ArrayList<>();
        List<PrepaidVoucherDiner> prepaidVoucherDinerList = myVoucherItemData.getPrepaidVoucherDiners();
        int count = 0;
        if (prepaidVoucherDinerList != null && !prepaidVoucherDinerList.isEmpty())   {
            count = prepaidVoucherDinerList.size();

            for (int i = 0; i < count; i++) {
                PrepaidVoucherDiner prepaidVoucherDiner = prepaidVoucherDinerList.get(i);
                VoucherReservationItem voucherReservationItem = new VoucherReservationItem();
                voucherReservationItem.setGroupID(myVoucherItemData.getGroupId());
                voucherReservationItem.setGroupName(myVoucherItemData.getGroupName());
                voucherReservationItem.setExternalVoucherId(prepaidVoucherDiner.getExternalVoucherId());
                voucherReservationItem.setExternalVoucherIdHex(prepaidVoucherDiner.getExternalVoucherIdHex());
                voucherReservationItem.setGroupName(myVoucherItemData.getGroupName());
                voucherReservationItem.setVoucherImage(prepaidVoucherDiner.getPrepaidVoucher().getVoucherImage());
                voucherReservationItem.setVoucherDinnerID(prepaidVoucherDiner.getId());
                // voucherID is the prepaid voucher's id, which is separate from voucherDinnerID,
                // set just above from the diner record.
                voucherReservationItem.setVoucherID(prepaidVoucherDiner.getPrepaidVoucher().getId());
                voucherReservationItem.setTitle(prepaidVoucherDiner.getPrepaidVoucher().getTitle());
                voucherReservationItem.setSellingPrice(prepaidVoucherDiner.getPrepaidVoucher().getSellingPrice());
                voucherReservationItem.setUsualPrice(prepaidVoucherDiner.getPrepaidVoucher().getUsualPrice());
                // A null tax amount stays null instead of throwing on unboxing.
                voucherReservationItem.setTaxAmount(prepaidVoucherDiner.getPrepaidVoucher().getTaxAmount() == null
                        ? null : prepaidVoucherDiner.getPrepaidVoucher().getTaxAmount().doubleValue());
                // The redeem date is taken from the diner record rather than from the prepaid
                // voucher.
                voucherReservationItem.setRedeemDate(prepaidVoucherDiner.getRedeemDate());
                voucherReservationItem.setRestaurantIds(prepaidVoucherDiner.getPrepaidVoucher().getRestaurantIds());
                voucherReservationItem.setRestaurants(prepaidVoucherDiner.getPrepaidVoucher().getRestaurants());
                voucherReservationItem.setEndDate(prepaidVoucherDiner.getPrepaidVoucher().getEndDate());
                voucherReservationItemList.add(voucherReservationItem);

            }
        }

        return voucherReservationItemList;
    }

    public String getDescription() {
        return description;
    }

    public Long getEndDate() {
        return endDate;
    }

    public String getExternalVoucherId() {
        return externalVoucherId;
    }

    public String getExternalVoucherIdHex() {
        return externalVoucherIdHex;
    }

    /**
     * Returns an empty string rather than null when there are no restaurants, so callers can
     * display it without a null check.
     */
    public String getFirstRestaurantName() {
        return restaurants != null && !restaurants.isEmpty() ? restaurants.get(0).getName() : "";
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupVoucherImage() {
        return groupVoucherImage;
    }

    public List<GroupVoucher> getGroups() {
        return groups;
    }

    public Double getPrice() {
        return price;
    }

    public Long getRedeemDate() {
        return redeemDate;
    }

    public List<String> getRestaurantIds() {
        return restaurantIds;
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public Long getSoldDate() {
        return soldDate;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public String getTitle() {
        return title;
    }

    public Double getUsualPrice() {
        return usualPrice;
    }

    public String getVoucherDinnerID() {
        return voucherDinnerID;
    }

    public String getVoucherID() {
        return voucherID;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public List<String> getVoucherImages() {
        return voucherImages;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setExternalVoucherId(String externalVoucherId) {
        this.externalVoucherId = externalVoucherId;
    }

    public void setExternalVoucherIdHex(String externalVoucherIdHex) {
        this.externalVoucherIdHex = externalVoucherIdHex;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupVoucherImage(String groupVoucherImage) {
        this.groupVoucherImage = groupVoucherImage;
    }

    public void setGroups(List<GroupVoucher> groups) {
        this.groups = groups;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRedeemDate(Long redeemDate) {
        this.redeemDate = redeemDate;
    }

    public void setRestaurantIds(List<String> restaurantIds) {
        this.restaurantIds = restaurantIds;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSoldDate(Long soldDate) {
        this.soldDate = soldDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsualPrice(Double usualPrice) {
        this.usualPrice = usualPrice;
    }

    public void setVoucherDinnerID(String voucherDinnerID) {
        this.voucherDinnerID = voucherDinnerID;
    }

    public void setVoucherID(String voucherID) {
        this.voucherID = voucherID;
    }

    public void setVoucherImage(String voucherImage) {
        this.voucherImage = voucherImage;
    }

    public void setVoucherImages(List<String> voucherImages) {
        this.voucherImages = voucherImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.externalVoucherId);
        dest.writeString(this.externalVoucherIdHex);
        dest.writeString(this.voucherID);
        dest.writeString(this.voucherDinnerID);
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.usualPrice);
        dest.writeValue(this.sellingPrice);
        dest.writeString(this.voucherImage);
        dest.writeStringList(this.voucherImages);
        dest.writeValue(this.price);
        dest.writeValue(this.taxAmount);
        dest.writeValue(this.soldDate);
        dest.writeValue(this.redeemDate);
        dest.writeString(this.title);
        dest.writeString(this.groupID);
        dest.writeString(this.groupName);
        dest.writeString(this.groupVoucherImage);
        dest.writeString(this.termsConditions);
        dest.writeString(this.description);
        dest.writeStringList(this.restaurantIds);
        dest.writeTypedList(this.restaurants);
        dest.writeTypedList(this.groups);
    }

    /**
     * Must read in exactly writeToParcel's order, since a mismatch shifts every later field. The
     * casts assume each readValue yields the boxed type that was written, or null.
     */
    protected VoucherReservationItem(Parcel in) {
        this.externalVoucherId = in.readString();
        this.externalVoucherIdHex = in.readString();
        this.voucherID = in.readString();
        this.voucherDinnerID = in.readString();
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.usualPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.sellingPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.voucherImage = in.readString();
        this.voucherImages = in.createStringArrayList();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.taxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.soldDate = (Long) in.readValue(Long.class.getClassLoader());
        this.redeemDate = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.groupID = in.readString();
        this.groupName = in.readString();
        this.groupVoucherImage = in.readString();
        this.termsConditions = in.readString();
        this.description = in.readString();
        this.restaurantIds = in.createStringArrayList();
        this.restaurants = in.createTypedArrayList(Restaurant.CREATOR);
        this.groups = in.createTypedArrayList(GroupVoucher.CREATOR);
    }

    public static final Creator<VoucherReservationItem> CREATOR = new Creator<VoucherReservationItem>() {
        @Override
        public VoucherReservationItem createFromParcel(Parcel source) {
            return new VoucherReservationItem(source);
        }

        @Override
        public VoucherReservationItem[] newArray(int size) {
            return new VoucherReservationItem[size];
        }
    };



    /**
     * Summarises a voucher group. Group id, title and image come from the group prepaid voucher,
     * which must be non-null, and its title fills both groupName and title. Restaurants,
     * usualPrice and sellingPrice come from the first prepaid voucher only, when one exists, and
     * otherwise stay null. voucherID, voucherDinnerID and description are left unset.
     */
    public VoucherReservationItem(VoucherGroupWrapperItemData data) {
        super();
        VoucherGroupItemData item = data.getGroupPrepaidVoucher();

        this.groupID = item.getId();
        this.groupName = item.getTitle();
        this.groupVoucherImage = item.getGroupVoucherImage();
        this.title = item.getTitle();
        // Reads startDate and endDate directly from the group item's fields rather than through
        // getters.
        this.startDate = item.startDate;
        this.endDate = item.endDate;
        this.termsConditions = item.getTermsConditions();
        if (data.getPrepaidVouchers() != null && data.getPrepaidVouchers().size() > 0)
            this.restaurants = data.getPrepaidVouchers().get(0).restaurants;

        // Serialises the whole wrapper to JSON with Gson only to log it, and this runs on every
        // construction.
        Logger.info("parse VoucherReservationItem VoucherGroupWrapperItemData " + new Gson().toJson(data));
        if (data.getPrepaidVouchers() != null && !data.getPrepaidVouchers().isEmpty()) {
            usualPrice = data.getPrepaidVouchers().get(0).getUsualPrice();
            sellingPrice = data.getPrepaidVouchers().get(0).getSellingPrice();
        }
    }
}
