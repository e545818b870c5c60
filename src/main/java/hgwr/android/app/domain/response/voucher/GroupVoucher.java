package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A group a prepaid voucher belongs to, with the group's own voucher data.
 */
public class GroupVoucher implements Parcelable {

    @SerializedName("groupPrepaidVoucher")
    private VoucherGroupItemData groupPrepaidVoucher;

    public VoucherGroupItemData getGroupPrepaidVoucher() {
        return groupPrepaidVoucher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.groupPrepaidVoucher, flags);
    }

    protected GroupVoucher(Parcel in) {
        this.groupPrepaidVoucher = in.readParcelable(VoucherGroupItemData.class.getClassLoader());
    }

    public static final Creator<GroupVoucher> CREATOR = new Creator<GroupVoucher>() {
        @Override
        public GroupVoucher createFromParcel(Parcel source) {
            return new GroupVoucher(source);
        }

        @Override
        public GroupVoucher[] newArray(int size) {
            return new GroupVoucher[size];
        }
    };
}
