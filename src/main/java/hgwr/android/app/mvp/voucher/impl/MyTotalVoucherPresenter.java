/*
 * Fetches the total-voucher response through MyTotalVoucherModelImpl and reports it to the
 * MyTotalVoucherView passed in. The request runs on the IO scheduler, the result arrives on the
 * Android main thread, and the subscription joins the inherited disposables.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.voucher.MyTotalVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.VoucherRefreshView;
import hgwr.android.app.contract.voucher.MyTotalVoucherView;

public class MyTotalVoucherPresenter extends BasePresenter<MyTotalVoucherModelImpl, MyTotalVoucherView> implements VoucherRefreshView {

    public MyTotalVoucherPresenter(MyTotalVoucherView view) {
        super(view);
        model = new MyTotalVoucherModelImpl();
    }

    @Override
    public void loadMyTotalVoucher() {
        Disposable disposable = model.executeGetMyTotalVoucher()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The whole response object is passed rather than a data field. Failure passes
                    // null and the throwable's message.
                    view.showMyTotalVoucher(response, null);
                }, throwable -> {
                    view.showMyTotalVoucher(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
