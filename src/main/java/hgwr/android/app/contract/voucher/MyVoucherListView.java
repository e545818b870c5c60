package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface MyVoucherListView extends BaseView {
    /**
     * Paged list with the overall totals count and a message.
     */
    void showMyVouchers(List<MyVoucherItemData> list, int totals, String message);

    void showMoreMyVouchers(List<MyVoucherItemData> list, int totals, String message);

    /**
     * The first-page variant has no totals argument.
     */
    void showMyVouchersFirstPage(List<MyVoucherItemData> list, String message);

    /**
     * Errors still hand over a list alongside the message.
     */
    void showMyVouchersError(List<MyVoucherItemData> list, String message);
}
