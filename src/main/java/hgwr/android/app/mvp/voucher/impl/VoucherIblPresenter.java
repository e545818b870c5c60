/*
 * Loads voucher groups for one restaurant through VoucherIBLModelImpl and reports to a
 * VoucherGroupListView. It offers a short first page, the full list and further pages. Each
 * request runs on the IO scheduler, delivers on the Android main thread and is added to the
 * inherited disposables. The presenter holds no paging state, and the load-more call only passes
 * restaurantId again.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.voucher.VoucherIBLModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.VoucherCodeView;
import hgwr.android.app.contract.voucher.VoucherGroupListView;

/**
 * Each method passes the same restaurantId to a different model request and reports through
 * its own view callback.
 */
public class VoucherIblPresenter extends BasePresenter<VoucherIBLModelImpl, VoucherGroupListView> implements VoucherCodeView {

    public VoucherIblPresenter(VoucherGroupListView view) {
        super(view);
        model = new VoucherIBLModelImpl();
    }

    @Override
    public void loadAllVoucherGroups(String restaurantId) {
        // The full list goes to showAllVoucherGroups with totalRows, and a failure passes 0
        // as the count.
        Disposable disposable = model.executeGetRestaurantVoucherList(restaurantId)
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
    public void loadVoucherGroups(String restaurantId) {
        // The short list reports through showVoucherGroupsPage, a different callback from the full
        // list's showAllVoucherGroups. It passes totalRows on success.
        Disposable disposable = model.executeGetRestaurantVoucherShortList(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherGroupsPage(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    // The 0 passed on failure is not a server total, so the message tells a
                    // failure apart from an empty restaurant.
                    view.showVoucherGroupsPage(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadMoreVoucherGroups(String restaurantId) {
        // The load-more result carries no total, so only data and the message reach
        // showNextVoucherGroups.
        Disposable disposable = model.executeLoadRestaurantVoucherMore(restaurantId)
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
