/*
 * Presenter that sends a mobile phone number to the model's loyalty check and passes the
 * response's result, error and status to the view on the Android main thread.
 */
package hgwr.android.app.presenter.loyalty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.response.loyalty.CheckLoyaltyResponse;
import hgwr.android.app.mvp.model.loyalty.CheckPhoneNumberModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCheckView;

public class CheckPhoneNumberPresenterImpl extends BasePresenter<CheckPhoneNumberModelImpl, LoyaltyCheckView> implements LoyaltyCodePresenter {

    public CheckPhoneNumberPresenterImpl(LoyaltyCheckView view) {
        super(view);
        model = new CheckPhoneNumberModelImpl();
    }

    @Override
    public void checkLoyaltyMobilePhone(String phoneNumber) {
        Disposable disposable = model.executeGetCheckLoyaltyMobilePhone(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Any result that is not a CheckLoyaltyResponse produces no view call.
                    if (result instanceof CheckLoyaltyResponse) {
                        view.showLoyaltyCheck(result.getResult(), result.getError(), result.getStatus());
                    }
                }, error -> {
                    // Transport failures reuse the same callback with a null result, the error
                    // message and the fixed status string "400".
                    view.showLoyaltyCheck(null, error.getMessage(), "400");
                });

        disposables.add(disposable);
    }
}
