/*
 * Reply holding a list of voucher groups, with a filter that drops groups whose names mark them as
 * test entries.
 */
package hgwr.android.app.domain.response.voucher;

import android.text.TextUtils;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class VoucherGroupResponse extends BaseVoucherResponse {
    ArrayList<VoucherGroupWrapperItemData> data;

    public ArrayList<VoucherGroupWrapperItemData> getData() {
        return data;
    }

    /**
     * Removes entries through the iterator, so the list can shrink while looping. Every entry
     * whose lowercased groupName starts with "test", such as "Test Deals" or "testing", is
     * removed; null entries and null or empty names are kept. It reads the raw groupName field,
     * not getGroupName, which returns the header voucher's title.
     */
    public void removeAllVoucherGroupTest(){
        if (data != null && data.size() > 0){
            Iterator<VoucherGroupWrapperItemData> iterator = data.iterator();
            while (iterator.hasNext()){
                VoucherGroupWrapperItemData voucherGroupWrapperItemData = iterator.next();
                if (voucherGroupWrapperItemData != null){
                    String groupName = voucherGroupWrapperItemData.groupName;
                    if(!TextUtils.isEmpty(groupName) && groupName.toLowerCase().startsWith("test")){
                        iterator.remove();
                    }
                }
            }
        }
    }
}
