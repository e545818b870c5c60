/*
 * Loads available and history voucher lists from MyVoucherModelImpl and sends them to a
 * MyVoucherListView, each as a first page or as further pages. Each of the four requests
 * subscribes on the IO scheduler, observes on the Android main thread and registers its Disposable
 * with the inherited disposables. First-page calls pass data with the response's totalRows, or
 * null and 0 on failure. Load-more calls pass only data or an error message. The class keeps no
 * paging state of its own, and the load-more methods take no arguments.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.voucher.MyVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.MyVoucherActionView;
import hgwr.android.app.contract.voucher.MyVoucherListView;

public class MyVoucherPresenter extends BasePresenter<MyVoucherModelImpl, MyVoucherListView> implements MyVoucherActionView {

    public MyVoucherPresenter(MyVoucherListView view) {
        super(view);
        model = new MyVoucherModelImpl();
    }

    @Override
    public void loadMoreHistoryVouchers() {
        // The history load-more result goes to showMoreHistoryVouchers.
        Disposable disposable = model.executeLoadMyHistoryVoucherMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only the data list is forwarded, and no count is passed for a further page.
                    view.showMoreHistoryVouchers(response.getData(), null);
                }, throwable -> {
                    view.showMoreHistoryVouchers(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadMoreAvailableVouchers() {
        // Success reports through showMoreAvailableVouchers while failure reports through
        // showMoreHistoryVouchers. Changing either callback affects both paths.
        Disposable disposable = model.executeLoadMyAvailableVoucherMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // As with the history load-more, no count accompanies the extra page.
                    view.showMoreAvailableVouchers(response.getData(), null);
                }, throwable -> {
                    view.showMoreHistoryVouchers(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadAvailableVouchers() {
        // The available list goes to showAvailableVouchers with totalRows, and a failure sends a
        // count of 0.
        Disposable disposable = model.executeGetMyAvailableVoucherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showAvailableVouchers(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    // A count of 0 here does not come from the server, so a view must check the
                    // message before reading 0 as an empty list.
                    view.showAvailableVouchers(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadHistoryVouchers() {
        // The history list goes to showHistoryVouchers with totalRows.
        Disposable disposable = model.executeGetMyHistoryVoucherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showHistoryVouchers(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    // The throwable's message may be null, so a failure can reach the view with
                    // both the list and the message null.
                    view.showHistoryVouchers(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
