/*
 * Groups prepaid voucher diners under a group id and name, and answers which groups, and how many
 * vouchers, apply to a given restaurant. Each check walks the diners, skips any whose prepaid
 * voucher or restaurant id list is null, and tests that list for the restaurant id. The static
 * helpers run those checks across a list: one filters the list in place and the other sums the
 * counts. The diner list is written to a Parcel as a typed list and rebuilt with
 * PrepaidVoucherDiner.CREATOR.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class MyVoucherItemData implements Parcelable {

    /**
     * Defaults to null; the checks below treat a null list and an empty list alike, as having no
     * vouchers.
     */
    @SerializedName("prepaidVoucherDiners")
    private List<PrepaidVoucherDiner> prepaidVoucherDiners = null;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupName")
    private String groupName;

    public MyVoucherItemData() {
    }

    /**
     * Removes, through the iterator, each group that has no voucher for restaurantId, then returns
     * the same list object it was given, so the caller's list is changed. For example, three
     * groups where only the second matches leave a one-element list.
     */
    public static List<MyVoucherItemData> filterByRestaurantId(List<MyVoucherItemData> myVoucherItemDataList, String restaurantId) {
        if (myVoucherItemDataList != null && myVoucherItemDataList.size() > 0) {
            Iterator<MyVoucherItemData> iterator = myVoucherItemDataList.iterator();
            while (iterator.hasNext()) {
                MyVoucherItemData data = iterator.next();

                if (data.foundRestaurantBelongTo(restaurantId) == false)
                    iterator.remove();
            }
        }
        return myVoucherItemDataList;
    }

    /**
     * A null or empty list gives 0. For example, two groups with 2 and 1 matching diners give 3.
     */
    public static int getTotalAvailableVoucher(List<MyVoucherItemData> myVoucherItemDataList, String restaurantId) {
        int returned = 0;

        if (myVoucherItemDataList != null && myVoucherItemDataList.size() > 0) {
            for (MyVoucherItemData data : myVoucherItemDataList) {
                returned += data.countNumberOfRestaurantBelongTo(restaurantId);
            }
        }
        return returned;
    }

    /**
     * Counts the matching diners rather than restaurants, and returns 0 when the diner list is
     * null or empty.
     */
    public int countNumberOfRestaurantBelongTo(String restaurantId) {
        if (prepaidVoucherDiners != null && prepaidVoucherDiners.size() > 0) {
            int pass = 0;
            for (PrepaidVoucherDiner d : prepaidVoucherDiners) {
                if (d.getPrepaidVoucher() != null && d.getPrepaidVoucher().getRestaurantIds() != null) {
                    if (d.getPrepaidVoucher().getRestaurantIds().contains(restaurantId)) {
                        pass++;
                    }
                }
            }
            return pass;
        }
        return 0;
    }

    public boolean foundRestaurantBelongTo(String restaurantId) {
        if (prepaidVoucherDiners != null && prepaidVoucherDiners.size() > 0) {
            for (PrepaidVoucherDiner d : prepaidVoucherDiners) {
                if (d.getPrepaidVoucher() != null && d.getPrepaidVoucher().getRestaurantIds() != null) {
                    if (d.getPrepaidVoucher().getRestaurantIds().contains(restaurantId)) {

                        return true;
                    }
                }
            }
        }
        return false;
    }


    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<PrepaidVoucherDiner> getPrepaidVoucherDiners() {
        return prepaidVoucherDiners;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPrepaidVoucherDiners(List<PrepaidVoucherDiner> prepaidVoucherDiners) {
        this.prepaidVoucherDiners = prepaidVoucherDiners;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        // Written last, after the two strings, which is the order the Parcel constructor reads it
        // in.
        dest.writeTypedList(this.prepaidVoucherDiners);
    }

    protected MyVoucherItemData(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.prepaidVoucherDiners = in.createTypedArrayList(PrepaidVoucherDiner.CREATOR);
    }

    public static final Parcelable.Creator<MyVoucherItemData> CREATOR = new Parcelable.Creator<MyVoucherItemData>() {
        @Override
        public MyVoucherItemData createFromParcel(Parcel source) {
            return new MyVoucherItemData(source);
        }

        @Override
        public MyVoucherItemData[] newArray(int size) {
            return new MyVoucherItemData[size];
        }
    };
}
