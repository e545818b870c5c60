/*
 * View callbacks for voucher group lists, where a page or the full list arrives with a total
 * count.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface VoucherGroupListView extends BaseView {
    /**
     * No total here; only the next batch and a message arrive.
     */
    void showNextVoucherGroups(List<VoucherGroupWrapperItemData> response, String message);
    void showAllVoucherGroups(List<VoucherGroupWrapperItemData> response, int total, String message);
    void showVoucherGroupsPage(List<VoucherGroupWrapperItemData> response, int total, String message);
}
