package hgwr.android.app.presenter.loyalty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
    public void loadLoyaltyMessages() {
        Disposable disposable = model.executeGetLoyaltyMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results that are not a LoyaltyMessageResponse produce no view callback.
                    if (result instanceof LoyaltyMessageResponse) {
                        view.showMessage((LoyaltyMessageResponse) result, null);
                    }

                }, error -> {
                    // Errors from the message request go to showMessage, the same callback that
                    // reports its result.
                    view.showMessage(null, error.getMessage());
                });

        disposables.add(disposable);
    }

    @Override
    public void loadLoyaltyProfile(int memberId) {
        Disposable disposable = model.executeGetLoyaltyProfile(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof ProfileResponse) {
                        // Only the loyalty profile part of the response reaches the view.
                        view.showProfile(((ProfileResponse) result).getLoyaltyProfile(), null);
                    }

                }, error -> {
                    view.showProfile(null, error.getMessage());
                });

        disposables.add(disposable);
    }
}
