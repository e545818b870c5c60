/*
 * Presenter that fetches a member's cashout history through its model, sorts the items newest
 * first and hands them to the view. The request runs on the IO scheduler, the callback runs on the
 * Android main thread, and the subscription is added to the base presenter's disposables.
 */
package hgwr.android.app.presenter.loyalty;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.response.loyalty.CashoutHistoryResponse;
import hgwr.android.app.domain.response.loyalty.CashoutItem;
import hgwr.android.app.mvp.model.loyalty.CashoutHistoryModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyPresenter;
import hgwr.android.app.mvp.contract.loyalty.CashoutView;
import app.log.Logger;

import java.util.Collections;
import java.util.List;

public class CashoutHistoryPresenterImpl extends BasePresenter<CashoutHistoryModelImpl, CashoutView> implements LoyaltyPresenter {

    public CashoutHistoryPresenterImpl(CashoutView view) {
        super(view);
        model = new CashoutHistoryModelImpl();
    }

    @Override
    public void loadCashoutHistory(int memberId) {
        Disposable disposable = model.executeGetCashoutHistory(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results of any other type are dropped without any view call.
                    if (result instanceof CashoutHistoryResponse) {
                        try {
                            // Logging failures are caught here, so a serialization problem cannot
                            // stop the list from reaching the view.
                            Logger.info("getCashoutHistory" + new Gson().toJson(result));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<CashoutItem> sortedAll = ((CashoutHistoryResponse) result).getResult();

                        // An empty list is shown as is; a non-empty one is sorted in place before
                        // display.
                        if (!sortedAll.isEmpty()) {
                            Collections.sort(sortedAll, new CashoutDateComparator());
                        }

                        // A null error argument marks success; on failure the list is null and the
                        // error message is passed instead.
                        view.showCashouts(sortedAll, null);
                    }

                }, error -> {
                    view.showCashouts(null, error.getMessage());
                });

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
