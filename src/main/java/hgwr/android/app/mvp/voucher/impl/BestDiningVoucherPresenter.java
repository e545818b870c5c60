/*
 * Loads best-dining voucher groups from BestDiningVoucherModelImpl and passes each result to the
 * VoucherGroupView given at construction. Every request runs on the RxJava IO scheduler, delivers
 * on the Android main thread, and adds its subscription to the inherited disposables. There are
 * three requests: a short list, the full list and a next page, and each has its own view callback.
 * Success always passes a null message and failure always passes null data.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.voucher.BestDiningVoucherModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.VoucherActionView;
import hgwr.android.app.contract.voucher.VoucherGroupView;

public class BestDiningVoucherPresenter extends BasePresenter<BestDiningVoucherModelImpl, VoucherGroupView> implements VoucherActionView {

    /**
     * The model is created only after super(view) has run, so the load methods can be called only
     * once the constructor returns.
     */
    public BestDiningVoucherPresenter(VoucherGroupView view) {
        super(view);
        model = new BestDiningVoucherModelImpl();
    }

    @Override
    public void loadVoucherGroups() {
        // The short list goes to showVoucherGroups with the response's totalRows. On failure the
        // count is 0 and the throwable's message is passed, which can itself be null.
        Disposable disposable = model.executeGetShortBestDiningVoucherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherGroups(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showVoucherGroups(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadAllVoucherGroups() {
        // The full list and its totalRows go to showAllVoucherGroups.
        Disposable disposable = model.executeGetBestDiningVoucherList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showAllVoucherGroups(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showAllVoucherGroups(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadMoreVoucherGroups() {
        // A next page carries no total, so showNextVoucherGroups gets only the data or the
        // message.
        Disposable disposable = model.executeLoadBestDiningVoucherListMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showNextVoucherGroups(response.getData(), null);
                }, throwable -> {
                    view.showNextVoucherGroups(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

}
