/*
 * View callbacks for voucher groups, the same shape as VoucherGroupListView but with
 * showVoucherGroups in place of showVoucherGroupsPage.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface VoucherGroupView extends BaseView {

    void showVoucherGroups(List<VoucherGroupWrapperItemData> response, int total, String message);
    void showNextVoucherGroups(List<VoucherGroupWrapperItemData> response, String message);
    void showAllVoucherGroups(List<VoucherGroupWrapperItemData> response, int total, String message);
}
