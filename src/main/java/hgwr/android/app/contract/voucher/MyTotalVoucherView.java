/*
 * View callback that receives the total-voucher response together with a message from the load.
 */
package hgwr.android.app.contract.voucher;

import hgwr.android.app.domain.response.voucher.MyTotalVoucherResponse;
import hgwr.android.app.contract.base.BaseView;

public interface MyTotalVoucherView extends BaseView {
    void showMyTotalVoucher(MyTotalVoucherResponse myTotalVoucherResponse, String message);
}
