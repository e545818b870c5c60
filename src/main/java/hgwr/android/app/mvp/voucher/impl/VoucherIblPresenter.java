package hgwr.android.app.mvp.voucher.impl;

import hgwr.android.app.mvp.model.voucher.VoucherIBLModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.VoucherCodeView;
import hgwr.android.app.contract.voucher.VoucherGroupListView;

/**
 * Each method passes the same voucherCodeFilter to a different model request and reports through
 * its own view callback.
 */
public class VoucherIblPresenter extends BasePresenter<VoucherIBLModelImpl, VoucherGroupListView> implements VoucherCodeView {

    public VoucherIblPresenter(VoucherGroupListView view) {
        super(view);
        model = new VoucherIBLModelImpl();
    }

    @Override
    public void showVoucherCodeError(String voucherCodeFilter) {
        // The full list goes to showMoreVoucherGroupsList with totalRows, and a failure passes 0
        // as the count.
        d.a.j.b_2 disposable = model.executeGetRestaurantVoucherList(voucherCodeFilter)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showMoreVoucherGroupsList(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showMoreVoucherGroupsList(null, 0, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showVoucherCodeMessage(String voucherCodeFilter) {
        // The short list goes to showVoucherGroupsPage with totalRows.
        d.a.j.b_2 disposable = model.executeGetRestaurantVoucherShortList(voucherCodeFilter)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showVoucherGroupsPage(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showVoucherGroupsPage(null, 0, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showVoucherCodeWarning(String voucherCodeFilter) {
        // The load-more result carries no total, so only data and the message reach
        // showVoucherGroupsList.
        d.a.j.b_2 disposable = model.executeLoadRestaurantVoucherMore(voucherCodeFilter)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showVoucherGroupsList(response.getData(), null);
                }, throwable -> {
                    view.showVoucherGroupsList(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }
}
