/*
 * Looks up restaurants tied to a list of voucher ids, the vouchers of one voucher group and one
 * restaurant's sharing detail through VoucherInfoModelImpl, and reports to a
 * VoucherRestaurantView. Restaurant lookups come in three forms: a short first page and the full
 * list, both with totalRows, and further pages without a count. Every request runs on the IO
 * scheduler, reports on the Android main thread and is registered with the inherited disposables.
 */
package hgwr.android.app.mvp.voucher.impl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.voucher.VoucherInfoModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.voucher.VoucherFilterView;
import hgwr.android.app.contract.voucher.VoucherRestaurantView;

import java.util.List;

/**
 * Five requests keyed by voucher ids or a single id. Each success passes a null error, and
 * each failure passes null data.
 */
public class VoucherInfoPresenter extends BasePresenter<VoucherInfoModelImpl, VoucherRestaurantView> implements VoucherFilterView {

    public VoucherInfoPresenter(VoucherRestaurantView view) {
        super(view);
        model = new VoucherInfoModelImpl();
    }

    @Override
    public void loadMoreVoucherRestaurants(List<String> voucherIds) {
        // The load-more data goes to showNextVoucherRestaurants on both success and failure. The
        // two cases are told apart only by which argument is null.
        Disposable disposable = model.executeLoadRestaurantListFromVoucherIdsMore(voucherIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showNextVoucherRestaurants(response.getData(), null);
                }, throwable -> {
                    view.showNextVoucherRestaurants(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadVoucherRestaurants(List<String> voucherIds) {
        // voucherIds goes to the model unchanged, and no method here checks it for null or
        // emptiness. The short list reaches showVoucherRestaurants with totalRows.
        Disposable disposable = model.executeGetRestaurantShortListFromVoucherIds(voucherIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherRestaurants(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    // A failure passes 0 as the count, so a count of 0 alone does not mean an
                    // empty result.
                    view.showVoucherRestaurants(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadGroupVouchers(String voucherGroupId) {
        // voucherGroupId is passed unchanged, and only the response's data list reaches
        // showVoucherItems. No count is forwarded.
        Disposable disposable = model.executeGetVoucherListFromGroupId(voucherGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherItems(response.getData(), null);
                }, throwable -> {
                    view.showVoucherItems(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void getRestaurantDetail(String restaurantId) {
        // Unlike the other methods, this one unwraps getRestaurant() rather than getData(). If
        // that field is null, the view still gets a null error, the same as a success.
        Disposable disposable = model.executeGetRestaurantDetailForSharing(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherRestaurantDetail(response.getRestaurant(), null);
                }, throwable -> {
                    view.showVoucherRestaurantDetail(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void loadAllVoucherRestaurants(List<String> voucherIds) {
        // The results go to showAllVoucherRestaurants.
        Disposable disposable = model.executeGetRestaurantListFromVoucherIds(voucherIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showAllVoucherRestaurants(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showAllVoucherRestaurants(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
