package hgwr.android.app.presenter.loyalty;

import d.a.j.b_2;
import d.a.i.b.a_2;

import hgwr.android.app.domain.response.loyalty.LoyaltyMessageResponse;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.mvp.model.loyalty.LoyaltyMemberProfileModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyRegisterPresenter;
import hgwr.android.app.mvp.contract.loyalty.ProfileView;

/**
 * Presenter for the loyalty message and loyalty profile requests, both reported to a ProfileView.
 */
public class LoyaltyMemberProfilePresenterImpl extends BasePresenter<LoyaltyMemberProfileModelImpl, ProfileView> implements LoyaltyRegisterPresenter {

    public LoyaltyMemberProfilePresenterImpl(ProfileView view) {
        super(view);
        model = new LoyaltyMemberProfileModelImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void submitRegistration() {
        b_2 disposable = ((LoyaltyMemberProfileModelImpl) model).executeGetLoyaltyMessage()
                .v(d.a.p.a_2.a())
                .p(a_2.a())
                .s(result -> {
                    // Results that are not a LoyaltyMessageResponse produce no view callback.
                    if (result instanceof LoyaltyMessageResponse) {
                        view.showMessage((LoyaltyMessageResponse) result, null);
                    }

                }, error -> {
                    // Errors from the message request go to showProfile, the same callback that
                    // selectOption uses.
                    view.showProfile(null, error.getMessage());
                });

        disposables.d(disposable);
    }

    @Override
    public void selectOption(int cashoutId) {
        b_2 disposable = ((LoyaltyMemberProfileModelImpl) model).executeGetLoyaltyProfile(cashoutId)
                .v(d.a.p.a_2.a())
                .p(a_2.a())
                .s(result -> {
                    if (result instanceof ProfileResponse) {
                        // Only the loyalty profile part of the response reaches the view.
                        view.showProfile(((ProfileResponse) result).getLoyaltyProfile(), null);
                    }

                }, error -> {
                    view.showProfile(null, error.getMessage());
                });

        disposables.d(disposable);
    }
}
