/*
 * Holds one prepaid voucher deal as received in a response: its sale window, pricing, tax,
 * capacity, linked restaurants and groups. Every field is a boxed type or a list, so a missing
 * value stays null. Gson maps JSON keys onto the fields through @SerializedName, and the getters
 * and setters read and write those fields with no checks. The object can also pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * be edited together.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Restaurant, AdditionalCharge and GroupVoucher objects are written into the same parcel as this
 * voucher, so each must be something Parcel can write. Restaurant and AdditionalCharge also need a
 * CREATOR for the typed-list calls in the constructor.
 */
public class PrepaidVoucher implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("createdDate")
    private Long createdDate;
    @SerializedName("lastModifiedDate")
    private Long lastModifiedDate;
    @SerializedName("version")
    private Integer version;
    @SerializedName("restaurantIds")
    private List<String> restaurantIds = null;
    @SerializedName("restaurants")
    private List<Restaurant> restaurants = null;
    @SerializedName("status")
    private String status;
    @SerializedName("rowOrder")
    private Integer rowOrder;
    @SerializedName("allowOtherDeal")
    private Boolean allowOtherDeal;
    @SerializedName("paymentGateway")
    private String paymentGateway;
    @SerializedName("gatewayCardCode")
    private String gatewayCardCode;
    @SerializedName("currency")
    private String currency;
    @SerializedName("includesTax")
    private Boolean includesTax;
    /**
     * tax and taxAmount come from separate keys, and nothing in this class derives one from the
     * other or from the prices.
     */
    @SerializedName("tax")
    private Integer tax;
    @SerializedName("additionalCharges")
    private List<AdditionalCharge> additionalCharges = null;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("termsConditions")
    private String termsConditions;
    @SerializedName("startDate")
    private Long startDate;
    @SerializedName("endDate")
    private Long endDate;
    @SerializedName("voucherValidityDay")
    private Long voucherValidityDay;
    @SerializedName("daysOfWeek")
    private List<Integer> daysOfWeek = null;
    @SerializedName("shiftsIds")
    private List<Integer> shiftsIds = null;
    @SerializedName("startTimeSlot")
    private Integer startTimeSlot;
    @SerializedName("endTimeSlot")
    private Integer endTimeSlot;
    /**
     * Prices come in two numeric types: usualPrice and sellingPrice are Double while price is
     * Integer, and no conversion between them happens here.
     */
    @SerializedName("usualPrice")
    private Double usualPrice;
    @SerializedName("sellingPrice")
    private Double sellingPrice;
    @SerializedName("maxCover")
    private Integer maxCover;
    @SerializedName("currentCover")
    private Integer currentCover;
    @SerializedName("socialSharingTexts")
    private String socialSharingTexts;
    @SerializedName("internalRemarks")
    private String internalRemarks;
    @SerializedName("featuredDeal")
    private Boolean featuredDeal;
    @SerializedName("voucherImage")
    private String voucherImage;
    /**
     * The field is stored as isActive but exposed through getActive and setActive; the JSON key
     * stays isActive because Gson maps the field, not the accessors.
     */
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("price")
    private Integer price;
    @SerializedName("taxAmount")
    private Integer taxAmount;
    @SerializedName("groups")
    private List<GroupVoucher> groups = null;

    /**
     * Android looks up this public static field to rebuild instances from a Parcel;
     * createFromParcel hands the whole parcel to the protected constructor.
     */
    public static final Creator<PrepaidVoucher> CREATOR = new Creator<PrepaidVoucher>() {
        @Override
        public PrepaidVoucher createFromParcel(Parcel in) {
            return new PrepaidVoucher(in);
        }

        @Override
        public PrepaidVoucher[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcel expects when
            // it creates arrays of this type.
            return new PrepaidVoucher[size];
        }
    };

    /**
     * May return null when the response left out isActive; unlike PrepaidVoucherDiner.isVoid,
     * there is no default to false.
     */
    public Boolean getActive() {
        return isActive;
    }

    public List<AdditionalCharge> getAdditionalCharges() {
        return additionalCharges;
    }

    public Boolean getAllowOtherDeal() {
        return allowOtherDeal;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getCurrentCover() {
        return currentCover;
    }

    public List<Integer> getDaysOfWeek() {
        return daysOfWeek;
    }

    public String getDescription() {
        return description;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Integer getEndTimeSlot() {
        return endTimeSlot;
    }

    public Boolean getFeaturedDeal() {
        return featuredDeal;
    }

    public String getGatewayCardCode() {
        return gatewayCardCode;
    }

    public List<GroupVoucher> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public Boolean getIncludesTax() {
        return includesTax;
    }

    public String getInternalRemarks() {
        return internalRemarks;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public Integer getMaxCover() {
        return maxCover;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public Integer getPrice() {
        return price;
    }

    public List<String> getRestaurantIds() {
        return restaurantIds;
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public Integer getRowOrder() {
        return rowOrder;
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public List<Integer> getShiftsIds() {
        return shiftsIds;
    }

    public String getSocialSharingTexts() {
        return socialSharingTexts;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Integer getStartTimeSlot() {
        return startTimeSlot;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTax() {
        return tax;
    }

    public Integer getTaxAmount() {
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

    public Integer getVersion() {
        return version;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public Long getVoucherValidityDay() {
        return voucherValidityDay;
    }

    public void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setAdditionalCharges(List<AdditionalCharge> additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public void setAllowOtherDeal(Boolean allowOtherDeal) {
        this.allowOtherDeal = allowOtherDeal;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentCover(Integer currentCover) {
        this.currentCover = currentCover;
    }

    public void setDaysOfWeek(List<Integer> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setEndTimeSlot(Integer endTimeSlot) {
        this.endTimeSlot = endTimeSlot;
    }

    public void setFeaturedDeal(Boolean featuredDeal) {
        this.featuredDeal = featuredDeal;
    }

    public void setGatewayCardCode(String gatewayCardCode) {
        this.gatewayCardCode = gatewayCardCode;
    }

    public void setGroups(List<GroupVoucher> groups) {
        this.groups = groups;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncludesTax(Boolean includesTax) {
        this.includesTax = includesTax;
    }

    public void setInternalRemarks(String internalRemarks) {
        this.internalRemarks = internalRemarks;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setMaxCover(Integer maxCover) {
        this.maxCover = maxCover;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRestaurantIds(List<String> restaurantIds) {
        this.restaurantIds = restaurantIds;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

    public void setRowOrder(Integer rowOrder) {
        this.rowOrder = rowOrder;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShiftsIds(List<Integer> shiftsIds) {
        this.shiftsIds = shiftsIds;
    }

    public void setSocialSharingTexts(String socialSharingTexts) {
        this.socialSharingTexts = socialSharingTexts;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setStartTimeSlot(Integer startTimeSlot) {
        this.startTimeSlot = startTimeSlot;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public void setTaxAmount(Integer taxAmount) {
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

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setVoucherImage(String voucherImage) {
        this.voucherImage = voucherImage;
    }

    public void setVoucherValidityDay(Long voucherValidityDay) {
        this.voucherValidityDay = voucherValidityDay;
    }

    /**
     * Leaves every field null so that a deserializer or a caller can fill it through the setters
     * or by reflection.
     */
    public PrepaidVoucher() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because Parcel stores no
     * field names. Adding, removing or swapping a step on one side only shifts every later read
     * onto the wrong data, and the casts can then throw a ClassCastException.
     */
    protected PrepaidVoucher(Parcel in) {
        id = in.readString();
        // readValue reads the type tag that writeValue stored, so a null Long comes back as null
        // instead of 0.
        createdDate = (Long) in.readValue(Long.class.getClassLoader());
        lastModifiedDate = (Long) in.readValue(Long.class.getClassLoader());
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        // createStringArrayList returns null when writeStringList wrote a null list, so
        // restaurantIds keeps its null-or-list meaning across the parcel.
        restaurantIds = in.createStringArrayList();
        // Typed lists rebuild each element with its CREATOR and store no class names; a null list
        // again comes back as null.
        restaurants = in.createTypedArrayList(Restaurant.CREATOR);
        status = in.readString();
        rowOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        allowOtherDeal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paymentGateway = in.readString();
        gatewayCardCode = in.readString();
        currency = in.readString();
        includesTax = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tax = (Integer) in.readValue(Integer.class.getClassLoader());
        additionalCharges = in.createTypedArrayList(AdditionalCharge.CREATOR);
        title = in.readString();
        description = in.readString();
        termsConditions = in.readString();
        startDate = (Long) in.readValue(Long.class.getClassLoader());
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        voucherValidityDay = (Long) in.readValue(Long.class.getClassLoader());
        // readList fills a freshly allocated list, so daysOfWeek and shiftsIds are never null
        // after unparcelling; a null list written by writeList comes back as an empty list.
        in.readList(daysOfWeek = new ArrayList<>(), Integer.class.getClassLoader());
        in.readList(shiftsIds = new ArrayList<>(), Integer.class.getClassLoader());
        startTimeSlot = (Integer) in.readValue(Integer.class.getClassLoader());
        endTimeSlot = (Integer) in.readValue(Integer.class.getClassLoader());
        usualPrice = (Double) in.readValue(Double.class.getClassLoader());
        sellingPrice = (Double) in.readValue(Double.class.getClassLoader());
        maxCover = (Integer) in.readValue(Integer.class.getClassLoader());
        currentCover = (Integer) in.readValue(Integer.class.getClassLoader());
        socialSharingTexts = in.readString();
        internalRemarks = in.readString();
        featuredDeal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        voucherImage = in.readString();
        isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        taxAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        // groups follows the same readList pattern: each element was written through writeValue
        // and is rebuilt with GroupVoucher's class loader, and a null list becomes empty here as
        // well.
        in.readList(groups = new ArrayList<>(), GroupVoucher.class.getClassLoader());
    }

    /**
     * The order of steps here defines the parcel layout that the Parcel constructor reads; flags
     * is not used in this method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // writeValue stores a type tag before each boxed number or Boolean, which is what lets a
        // null value survive the round trip.
        dest.writeValue(createdDate);
        dest.writeValue(lastModifiedDate);
        dest.writeValue(version);
        dest.writeStringList(restaurantIds);
        // writeTypedList writes -1 for a null list, and otherwise a count followed by each
        // Restaurant's own parcel data.
        dest.writeTypedList(restaurants);
        dest.writeString(status);
        dest.writeValue(rowOrder);
        dest.writeValue(allowOtherDeal);
        dest.writeString(paymentGateway);
        dest.writeString(gatewayCardCode);
        dest.writeString(currency);
        dest.writeValue(includesTax);
        dest.writeValue(tax);
        dest.writeTypedList(additionalCharges);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(termsConditions);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(voucherValidityDay);
        // writeList writes each element through writeValue with a type tag, which costs more space
        // than a typed list but needs no CREATOR.
        dest.writeList(daysOfWeek);
        dest.writeList(shiftsIds);
        dest.writeValue(startTimeSlot);
        dest.writeValue(endTimeSlot);
        dest.writeValue(usualPrice);
        dest.writeValue(sellingPrice);
        dest.writeValue(maxCover);
        dest.writeValue(currentCover);
        dest.writeString(socialSharingTexts);
        dest.writeString(internalRemarks);
        dest.writeValue(featuredDeal);
        dest.writeString(voucherImage);
        dest.writeValue(isActive);
        dest.writeValue(price);
        dest.writeValue(taxAmount);
        dest.writeList(groups);
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
