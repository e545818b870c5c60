/*
 * Holds one voucher bought by a diner: which PrepaidVoucher it is, the buyer, the redeeming
 * restaurant and reservation, the sale, redeem, void and expiry timestamps, and external voucher
 * identifiers. Gson fills the fields from JSON keys through @SerializedName. The accessors return
 * the fields unchanged, except isVoid, which turns null into false. The class is Parcelable: its
 * constructor reads back what writeToParcel writes, in the same order.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrepaidVoucherDiner implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("createdDate")
    private Long createdDate;
    @SerializedName("lastModifiedDate")
    private Long lastModifiedDate;
    @SerializedName("version")
    private Integer version;
    @SerializedName("redeemRestaurantId")
    private String redeemRestaurantId;
    @SerializedName("redeemRestaurantName")
    private String redeemRestaurantName;
    @SerializedName("voucherId")
    private String voucherId;
    /**
     * The full voucher definition is nested here, so one diner record carries its deal details
     * both in JSON and through the parcel.
     */
    @SerializedName("prepaidVoucher")
    private PrepaidVoucher prepaidVoucher;
    @SerializedName("hgwUser")
    private HgwUser hgwUser;
    @SerializedName("reservationId")
    private String reservationId;
    @SerializedName("soldDate")
    private Long soldDate;
    @SerializedName("redeemDate")
    private Long redeemDate;
    @SerializedName("voidDate")
    private Long voidDate;
    @SerializedName("voucherExpireDate")
    private Long voucherExpireDate;
    @SerializedName("externalVoucherIdHex")
    private String externalVoucherIdHex;
    @SerializedName("externalVoucherId")
    private String externalVoucherId;
    private String groupVoucherName;
    @SerializedName("isVoid")
    private Boolean isVoid;

    /**
     * Android reads this public static field to rebuild records; createFromParcel passes the
     * parcel to the protected constructor.
     */
    public static final Creator<PrepaidVoucherDiner> CREATOR = new Creator<PrepaidVoucherDiner>() {
        @Override
        public PrepaidVoucherDiner createFromParcel(Parcel in) {
            return new PrepaidVoucherDiner(in);
        }

        @Override
        public PrepaidVoucherDiner[] newArray(int size) {
            return new PrepaidVoucherDiner[size];
        }
    };

    public Long getCreatedDate() {
        return createdDate;
    }

    public String getExternalVoucherId() {
        return externalVoucherId;
    }

    public String getExternalVoucherIdHex() {
        return externalVoucherIdHex;
    }

    public String getGroupVoucherName() {
        return groupVoucherName;
    }

    public HgwUser getHgwUser() {
        return hgwUser;
    }

    public String getId() {
        return id;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public PrepaidVoucher getPrepaidVoucher() {
        return prepaidVoucher;
    }

    public Long getRedeemDate() {
        return redeemDate;
    }

    public String getRedeemRestaurantId() {
        return redeemRestaurantId;
    }

    public String getRedeemRestaurantName() {
        return redeemRestaurantName;
    }

    public String getReservationId() {
        return reservationId;
    }

    public Long getSoldDate() {
        return soldDate;
    }

    public Integer getVersion() {
        return version;
    }

    public Long getVoidDate() {
        return voidDate;
    }

    public Long getVoucherExpireDate() {
        return voucherExpireDate;
    }

    public String getVoucherId() {
        return voucherId;
    }

    /**
     * Collapses the three-state Boolean into a primitive: a missing isVoid key leaves the field
     * null and this returns false, while true or false pass through unchanged. Unlike the other
     * getters, it never returns null.
     */
    public boolean isVoid() {
        return null == isVoid ? false : isVoid;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setExternalVoucherId(String externalVoucherId) {
        this.externalVoucherId = externalVoucherId;
    }

    public void setExternalVoucherIdHex(String externalVoucherIdHex) {
        this.externalVoucherIdHex = externalVoucherIdHex;
    }

    public void setGroupVoucherName(String groupVoucherName) {
        this.groupVoucherName = groupVoucherName;
    }

    public void setHgwUser(HgwUser hgwUser) {
        this.hgwUser = hgwUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setPrepaidVoucher(PrepaidVoucher prepaidVoucher) {
        this.prepaidVoucher = prepaidVoucher;
    }

    public void setRedeemDate(Long redeemDate) {
        this.redeemDate = redeemDate;
    }

    public void setRedeemRestaurantId(String redeemRestaurantId) {
        this.redeemRestaurantId = redeemRestaurantId;
    }

    public void setRedeemRestaurantName(String redeemRestaurantName) {
        this.redeemRestaurantName = redeemRestaurantName;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setSoldDate(Long soldDate) {
        this.soldDate = soldDate;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setVoucherExpireDate(Long voucherExpireDate) {
        this.voucherExpireDate = voucherExpireDate;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * Leaves every field null for a deserializer or a caller to fill.
     */
    public PrepaidVoucherDiner() {}

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; readValue restores null
     * boxed values from their type tags, and the casts throw if the two orders ever drift apart.
     */
    protected PrepaidVoucherDiner(Parcel in) {
        id = in.readString();
        createdDate = (Long) in.readValue(Long.class.getClassLoader());
        lastModifiedDate = (Long) in.readValue(Long.class.getClassLoader());
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        redeemRestaurantId = in.readString();
        redeemRestaurantName = in.readString();
        voucherId = in.readString();
        // readParcelable reads the class name that writeParcelable stored and uses the given class
        // loader to find that class; a nested object written as null is read back as null.
        prepaidVoucher = in.readParcelable(PrepaidVoucher.class.getClassLoader());
        hgwUser = in.readParcelable(HgwUser.class.getClassLoader());
        reservationId = in.readString();
        soldDate = (Long) in.readValue(Long.class.getClassLoader());
        redeemDate = (Long) in.readValue(Long.class.getClassLoader());
        voucherExpireDate = (Long) in.readValue(Integer.class.getClassLoader());
        voidDate = (Long) in.readValue(Long.class.getClassLoader());
        groupVoucherName = in.readString();
        isVoid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The layout written here must match the constructor step for step; flags is passed on to the
     * nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(createdDate);
        dest.writeValue(lastModifiedDate);
        dest.writeValue(version);
        dest.writeString(redeemRestaurantId);
        dest.writeString(redeemRestaurantName);
        dest.writeString(voucherId);
        // writeParcelable stores the class name before the object's own data, which is why the
        // reading side needs a class loader.
        dest.writeParcelable(prepaidVoucher, flags);
        dest.writeParcelable(hgwUser, flags);
        dest.writeString(reservationId);
        dest.writeValue(soldDate);
        dest.writeValue(redeemDate);
        dest.writeValue(voucherExpireDate);
        dest.writeValue(voidDate);
        dest.writeString(groupVoucherName);
        dest.writeValue(isVoid);
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
