package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface VoucherGroupView extends BaseView {

    /**
     * The third argument is named series here, where the paging variant takes a message.
     */
    void showVoucherGroups(List<VoucherGroupWrapperItemData> response, int total, String series);
    /**
     * This variant carries no total, only the list and a message.
     */
    void showVoucherGroupsWithMessage(List<VoucherGroupWrapperItemData> response, String message);
    void showMoreVoucherGroups(List<VoucherGroupWrapperItemData> response, int total, String message);
}
