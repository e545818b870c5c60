package hgwr.android.app.mvp.voucher.impl;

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
        d.a.j.b_2 disposable = model.executeLoadRestaurantListFromVoucherIdsMore(ids)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showVoucherRestaurantsError(response.getData(), null);
                }, throwable -> {
                    view.showVoucherRestaurantsError(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showVoucherCategories(List<String> ids) {
        // The short restaurant list goes to showVoucherRestaurants with totalRows, and a failure
        // passes 0.
        d.a.j.b_2 disposable = model.executeGetRestaurantShortListFromVoucherIds(ids)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showVoucherRestaurants(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showVoucherRestaurants(null, 0, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showVoucherFilterError(String filter) {
        // The filter string is passed to the model as a group id.
        d.a.j.b_2 disposable = model.executeGetVoucherListFromGroupId(filter)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showVoucherItems(response.getData(), null);
                }, throwable -> {
                    view.showVoucherItems(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showVoucherFilterMessage(String filter) {
        // Only the restaurant part of the sharing response reaches the view.
        d.a.j.b_2 disposable = model.executeGetRestaurantDetailForSharing(filter)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showVoucherRestaurantDetail(response.getRestaurant(), null);
                }, throwable -> {
                    view.showVoucherRestaurantDetail(null, throwable.getMessage());
                });
        disposables.d(disposable);
    }

    @Override
    public void showVoucherFilterOptions(List<String> filterOptions) {
        // filterOptions is passed to the model as the voucher id list, and the results go to
        // showMoreVoucherRestaurants.
        d.a.j.b_2 disposable = model.executeGetRestaurantListFromVoucherIds(filterOptions)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(response -> {
                    view.showMoreVoucherRestaurants(response.getData(), response.getTotalRows(), null);
                }, throwable -> {
                    view.showMoreVoucherRestaurants(null, 0, throwable.getMessage());
                });
        disposables.d(disposable);
    }
}
