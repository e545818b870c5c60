package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.voucher.MyVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.MyVoucherActionView;
import hgwr.android.app.contract.voucher.MyVoucherListView;

/**
 * Four requests, one per view action. Each success passes a null error, and each failure passes
 * null data.
 */
public class MyVoucherPresenter extends BasePresenter<MyVoucherModelImpl, MyVoucherListView> implements MyVoucherActionView {

    public MyVoucherPresenter(MyVoucherListView view) {
        super(view);
        model = new MyVoucherModelImpl();
    }

    @Override
    public void showMyVoucherLoading() {
        // The history load-more result goes to showMyVouchersFirstPage.
        Disposable disposable = model.executeLoadMyHistoryVoucherMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showMyVouchersFirstPage(response.getData(), null);
                }, throwable -> {
                    view.showMyVouchersFirstPage(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void hideMyVoucherLoading() {
        // Success reports through showMyVouchersError while failure reports through
        // showMyVouchersFirstPage. Changing either callback affects both paths.
        Disposable disposable = model.executeLoadMyAvailableVoucherMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showMyVouchersError(response.getData(), null);
                }, throwable -> {
                    view.showMyVouchersFirstPage(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void showMyVoucherEmpty() {
        // The available list goes to showMoreMyVouchers with totalRows, and a failure sends a
        // count of 0.
        Disposable disposable = model.executeGetMyAvailableVoucherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showMoreMyVouchers(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showMoreMyVouchers(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void retryMyVouchers() {
        // The history list goes to showMyVouchers with totalRows.
        Disposable disposable = model.executeGetMyHistoryVoucherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showMyVouchers(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showMyVouchers(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
