/*
 * Combines one voucher group's header voucher (a VoucherGroupItemData) with its list of individual
 * vouchers and a first restaurant name. Most display getters read through groupPrepaidVoucher and
 * return null when it is absent. Only the header voucher and the first restaurant name are
 * parceled, so groupId, groupName and prepaidVouchers are null on an instance rebuilt from a
 * Parcel.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class VoucherGroupWrapperItemData implements Parcelable {
    String groupId;
    String groupName;
    private List<VoucherItemData> prepaidVouchers;
    VoucherGroupItemData groupPrepaidVoucher;
    String firstRestaurantName;

    public String getDealType(){
        if (groupPrepaidVoucher != null && groupPrepaidVoucher != null){
            return groupPrepaidVoucher.getDealTypes();
        }
        return null;
    }

    /**
     * Falls back to the header voucher's subTitle and stores it in the field, so later calls and
     * writeToParcel see the cached value. It stays empty or null when both are missing.
     */
    public String getFirstRestaurantName() {
        if (TextUtils.isEmpty(firstRestaurantName) && groupPrepaidVoucher != null){
            firstRestaurantName = groupPrepaidVoucher.subTitle;

        }
        return firstRestaurantName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        if (groupPrepaidVoucher != null && groupPrepaidVoucher != null){
            return groupPrepaidVoucher.getGroupVoucherImage();
        }
        return null;
    }

    /**
     * Returns the header voucher's title, which can differ from the raw groupName field that
     * getGroupTopName returns.
     */
    public String getGroupName() {
        if (groupPrepaidVoucher != null ){
            return groupPrepaidVoucher.getTitle();

        }
        return null;
    }

    public VoucherGroupItemData getGroupPrepaidVoucher() {
        return groupPrepaidVoucher;
    }

    public String getGroupTopName() {
        return groupName;
    }

    public List<VoucherItemData> getPrepaidVouchers() {
        return prepaidVouchers;
    }

    public VoucherGroupWrapperItemData() {

    }

    public void setPrepaidVouchers(List<VoucherItemData> prepaidVouchers) {
        this.prepaidVouchers = prepaidVouchers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the getter rather than the field, so the subtitle fallback is written too. The
        // constructor below reads these two values in the same order and uses
        // VoucherGroupItemData's class loader to resolve the nested Parcelable.
        dest.writeParcelable(this.groupPrepaidVoucher, flags);
        dest.writeString(this.getFirstRestaurantName());
    }

    protected VoucherGroupWrapperItemData(Parcel in) {
        this.groupPrepaidVoucher = in.readParcelable(VoucherGroupItemData.class.getClassLoader());
        this.firstRestaurantName = in.readString();
    }

    public static final Creator<VoucherGroupWrapperItemData> CREATOR = new Creator<VoucherGroupWrapperItemData>() {
        @Override
        public VoucherGroupWrapperItemData createFromParcel(Parcel source) {
            return new VoucherGroupWrapperItemData(source);
        }

        @Override
        public VoucherGroupWrapperItemData[] newArray(int size) {
            return new VoucherGroupWrapperItemData[size];
        }
    };
}
