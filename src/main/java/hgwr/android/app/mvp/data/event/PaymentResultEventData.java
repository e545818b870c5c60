/*
 * Collects a selected flag, a summed voucher count, a list of voucher ids and one group id from a
 * voucher list, and carries them as a Parcelable event. setVouchers fills the count, ids and
 * group; setSelected sets the flag. writeToParcel and the Parcel constructor must keep the same
 * field order, flag byte, count, id list, then group id, or the values are read back into the
 * wrong fields.
 */
package hgwr.android.app.mvp.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.voucher.VoucherItemData;

import java.util.ArrayList;
import java.util.List;

public class PaymentResultEventData extends EventBase implements Parcelable {

    List<String> voucherIds;

    String groupId;

    int totalCount;

    boolean selected;

    public PaymentResultEventData() {

    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<String> getVoucherIds() {
        return voucherIds;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns this so the call can be chained onto construction, as in new
     * PaymentResultEventData().setSelected(true).
     */
    public PaymentResultEventData setSelected(boolean selected) {
        this.selected = selected;

        return this;
    }

    /**
     * totalCount is reset to 0 first; with a null or empty list, voucherIds and groupId keep
     * whatever they held before. Otherwise groupId comes from the first voucher only and a new id
     * list replaces the old one. Example: vouchers with counts 2 and 3 give totalCount 5 and two
     * ids.
     */
    public void setVouchers(List<VoucherItemData> vouchers) {
        totalCount = 0;

        if (vouchers != null && vouchers.size() > 0) {
            groupId = vouchers.get(0).getGroupId();

            voucherIds = new ArrayList<>();
            for (VoucherItemData voucherItemData : vouchers) {
                voucherIds.add(voucherItemData.getId());
                totalCount += voucherItemData.getCount();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte, 1 for true and 0 for false; the constructor below
        // reads any non-zero byte as true.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeInt(this.totalCount);
        dest.writeStringList(this.voucherIds);
        dest.writeString(this.groupId);
    }

    protected PaymentResultEventData(Parcel in) {
        this.selected = in.readByte() != 0;
        this.totalCount = in.readInt();
        this.voucherIds = in.createStringArrayList();
        this.groupId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentResultEventData> CREATOR = new Creator<PaymentResultEventData>() {
        @Override
        public PaymentResultEventData createFromParcel(Parcel source) {
            return new PaymentResultEventData(source);
        }

        @Override
        public PaymentResultEventData[] newArray(int size) {
            return new PaymentResultEventData[size];
        }
    };
}
