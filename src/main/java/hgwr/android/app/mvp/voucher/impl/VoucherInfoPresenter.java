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
 * Five requests keyed by voucher ids or a filter string. Each success passes a null error, and
 * each failure passes null data.
 */
public class VoucherInfoPresenter extends BasePresenter<VoucherInfoModelImpl, VoucherRestaurantView> implements VoucherFilterView {

    public VoucherInfoPresenter(VoucherRestaurantView view) {
        super(view);
        model = new VoucherInfoModelImpl();
    }

    @Override
    public void showVoucherFilters(List<String> ids) {
        // The load-more data goes to showVoucherRestaurantsError on both success and failure. The
        // two cases are told apart only by which argument is null.
        Disposable disposable = model.executeLoadRestaurantListFromVoucherIdsMore(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherRestaurantsError(response.getData(), null);
                }, throwable -> {
                    view.showVoucherRestaurantsError(null, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void showVoucherCategories(List<String> ids) {
        // The short restaurant list goes to showVoucherRestaurants with totalRows, and a failure
        // passes 0.
        Disposable disposable = model.executeGetRestaurantShortListFromVoucherIds(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showVoucherRestaurants(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showVoucherRestaurants(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }

    @Override
    public void showVoucherFilterError(String filter) {
        // The filter string is passed to the model as a group id.
        Disposable disposable = model.executeGetVoucherListFromGroupId(filter)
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
    public void getRestaurantDetail(String filter) {
        // Only the restaurant part of the sharing response reaches the view.
        Disposable disposable = model.executeGetRestaurantDetailForSharing(filter)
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
    public void showVoucherFilterOptions(List<String> filterOptions) {
        // filterOptions is passed to the model as the voucher id list, and the results go to
        // showMoreVoucherRestaurants.
        Disposable disposable = model.executeGetRestaurantListFromVoucherIds(filterOptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showMoreVoucherRestaurants(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showMoreVoucherRestaurants(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
