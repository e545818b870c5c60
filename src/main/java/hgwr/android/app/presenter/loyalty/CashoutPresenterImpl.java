/*
 * Presenter that cashes out loyalty rewards and checks a Dash account through its model. Each
 * method runs its model call on the IO scheduler, delivers the outcome on the Android main thread
 * and registers the subscription in the base presenter's disposables. On each callback the view
 * receives either the result or an error message, with the other argument null.
 */
package hgwr.android.app.presenter.loyalty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.request.loyalty.CashoutRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRequest;
import hgwr.android.app.mvp.model.loyalty.LoyaltyCashoutModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyResultView;

public class CashoutPresenterImpl extends BasePresenter<LoyaltyCashoutModelImpl, LoyaltyResultView> implements Presenter {

    public CashoutPresenterImpl(LoyaltyResultView view) {
        super(view);
        model = new LoyaltyCashoutModelImpl();
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class cleanup.
        super.onDestroy();
    }

    /**
     * Sends the cashout request for the given member; the result goes to showCashoutResult
     * unchanged, without any type check.
     */
    public void cashout(CashoutRequest cashoutRequest, int memberId) {
        Disposable disposable = model.executeCashout(cashoutRequest, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.showCashoutResult(result, null);
                }, error -> {
                    view.showCashoutResult(null, error.getMessage());
                });

        // Tracked with the presenter's other subscriptions in the base class's disposables.
        disposables.add(disposable);
    }

    // Check Dash account
    public void checkDashAccount(CheckDashAccountRequest checkDashAccountRequest, int memberId) {
        Disposable disposable = model.executeCheckDashAccount(checkDashAccountRequest, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Both outcomes of the Dash account check go to showDashAccountCheckResult;
                    // which argument is null tells them apart.
                    view.showDashAccountCheckResult(result, null);
                }, error -> {
                    view.showDashAccountCheckResult(null, error.getMessage());
                });

        disposables.add(disposable);
    }
}
