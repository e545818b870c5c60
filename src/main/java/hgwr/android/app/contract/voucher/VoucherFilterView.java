package hgwr.android.app.contract.voucher;

import hgwr.android.app.contract.base.Presenter;

import java.util.List;

public interface VoucherFilterView extends Presenter  {

    /**
     * The list parameters are named message, but they hold lists of strings.
     */
    void showVoucherFilters(List<String> message);
    void showVoucherCategories(List<String> message);
    void showVoucherFilterError(String message);
    void getRestaurantDetail(String message);

    void showVoucherFilterOptions(List<String> filters);
}
