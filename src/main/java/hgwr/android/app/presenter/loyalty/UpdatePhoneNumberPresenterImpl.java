package hgwr.android.app.presenter.loyalty;

import d.a.j.b_2;
import d.a.i.b.a_2;

import hgwr.android.app.mvp.model.loyalty.UpdatePhoneNumberModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyAccountPresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodeView;

/**
 * Presenter for updating the member's phone number.
 */
public class UpdatePhoneNumberPresenterImpl extends BasePresenter<UpdatePhoneNumberModelImpl, LoyaltyCodeView> implements LoyaltyAccountPresenter {

    public UpdatePhoneNumberPresenterImpl(LoyaltyCodeView view) {
        super(view);
        model = new UpdatePhoneNumberModelImpl();
    }

    @Override
    public void linkAccount(String phoneNumber, String memberID) {
        b_2 disposable = ((UpdatePhoneNumberModelImpl) model).executeUpdatePhoneNumber(phoneNumber, memberID)
                .v(d.a.p.a_2.a())
                .p(a_2.a())
                .s(result -> {
                    // The stored user profile is replaced from the response before the view is
                    // notified.
                    UserProfilePreference.getInstance().saveUserProfile(new UserProfile(result.getUser()));
                    // A null message tells the view that the update succeeded.
                    view.showCode(null);
                }, error -> {
                    view.showCode(error.getMessage());
                });

        disposables.d(disposable);
    }
}
