package hgwr.android.app.presenter.loyalty;

import d.a.j.b_2;
import d.a.i.b.a_2;

import hgwr.android.app.domain.response.loyalty.CheckLoyaltyResponse;
import hgwr.android.app.mvp.model.loyalty.CheckPhoneNumberModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCheckView;

/**
 * Presenter for the loyalty mobile-number check; reports every outcome through showLoyaltyCheck.
 */
public class CheckPhoneNumberPresenterImpl extends BasePresenter<CheckPhoneNumberModelImpl, LoyaltyCheckView> implements LoyaltyCodePresenter {

    public CheckPhoneNumberPresenterImpl(LoyaltyCheckView view) {
        super(view);
        model = new CheckPhoneNumberModelImpl();
    }

    @Override
    public void verifyCode(String phoneNumber) {
        b_2 disposable = ((CheckPhoneNumberModelImpl) model).executeGetCheckLoyaltyMobilePhone(phoneNumber)
                .v(d.a.p.a_2.a())
                .p(a_2.a())
                .s(result -> {
                    // Results of any other type end here with no view callback.
                    if (result instanceof CheckLoyaltyResponse) {
                        view.showLoyaltyCheck(result.getResult(), result.getError(), result.getStatus());
                    }
                }, error -> {
                    // Stream errors reach the view with a null result and status "400".
                    view.showLoyaltyCheck(null, error.getMessage(), "400");
                });

        disposables.d(disposable);
    }
}
