package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface MyVoucherListView extends BaseView {
    /**
     * Paged list with the overall totals count and a message.
     */
    void showHistoryVouchers(List<MyVoucherItemData> list, int totals, String message);

    void showAvailableVouchers(List<MyVoucherItemData> list, int totals, String message);

    /**
     * The load-more variants have no totals argument.
     */
    void showMoreHistoryVouchers(List<MyVoucherItemData> list, String message);

    /**
     * The presenter sends failures of this load-more to showMoreHistoryVouchers.
     */
    void showMoreAvailableVouchers(List<MyVoucherItemData> list, String message);
}
