/*
 * Presenter that sends a new country code and phone number through its model, stores the returned
 * user in preferences and reports the outcome to the view on the Android main thread.
 */
package hgwr.android.app.presenter.loyalty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.mvp.model.loyalty.UpdatePhoneNumberModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyAccountPresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodeView;

public class UpdatePhoneNumberPresenterImpl extends BasePresenter<UpdatePhoneNumberModelImpl, LoyaltyCodeView> implements LoyaltyAccountPresenter {

    public UpdatePhoneNumberPresenterImpl(LoyaltyCodeView view) {
        super(view);
        model = new UpdatePhoneNumberModelImpl();
    }

    @Override
    public void updatePhoneNumber(String countryCode, String phoneNumber) {
        Disposable disposable = model.executeUpdatePhoneNumber(countryCode, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The stored profile is a new UserProfile built from the response's user, and
                    // it is saved before the view is notified.
                    UserProfilePreference.getInstance().saveUserProfile(new UserProfile(result.getUser()));
                    // A null argument signals success; on failure the same method gets the error
                    // message.
                    view.showPhoneNumberUpdated(null);
                }, error -> {
                    view.showPhoneNumberUpdated(error.getMessage());
                });

        disposables.add(disposable);
    }
}
