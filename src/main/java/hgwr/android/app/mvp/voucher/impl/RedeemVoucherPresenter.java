package hgwr.android.app.mvp.voucher.impl;

import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.mvp.model.voucher.RedeemMyVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.RedeemVoucherView;
import hgwr.android.app.contract.voucher.RedeemVoucherResultView;

import java.util.List;

/**
 * Redeem calls hand the whole response object to the view, not a field of it.
 */
public class RedeemVoucherPresenter extends BasePresenter<RedeemMyVoucherModelImpl, RedeemVoucherResultView> implements RedeemVoucherView {

    public RedeemVoucherPresenter(RedeemVoucherResultView view) {
        super(view);
        model = new RedeemMyVoucherModelImpl();
    }

    @Override
    public void showRedeemVoucher(String type, RedeemVoucherItem data) {
        // type and data go to the model unchanged, and the result or message goes to
        // showRedeemResult.
        d.a.j.b_2 disposable = model.executeRedeemMyVoucherList(type, data)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showRedeemResult(response, null);
                }, throwable -> {
                    view.showRedeemResult(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showRedeemErrors(List<String> emails) {
        // This method and showRedeemMessages share the showRedeemResponse callback, so the view
        // cannot tell which request produced a result.
        d.a.j.b_2 disposable = model.executeGetInforRedeemMyVoucherList(emails)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showRedeemResponse(response, null);
                }, throwable -> {
                    view.showRedeemResponse(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showRedeemMessages(List<String> emails, String code) {
        // This is the same request with a code added, and its results share showRedeemResponse
        // with the method above.
        d.a.j.b_2 disposable = model.executeGetInforRedeemMyVoucherList(emails, code)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showRedeemResponse(response, null);
                }, throwable -> {
                    view.showRedeemResponse(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }
}
