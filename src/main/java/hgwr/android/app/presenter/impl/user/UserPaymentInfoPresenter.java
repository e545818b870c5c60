/*
 * Loads a user's payment information for a UserPaymentView. The model's request runs on the io
 * scheduler, its data part is delivered on the Android main thread, and the subscription is kept
 * in the inherited disposables.
 */
package hgwr.android.app.presenter.impl.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.mvp.model.profile.UserPaymentInfoModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.user.NavigationView;
import hgwr.android.app.contract.user.UserPaymentView;

public class UserPaymentInfoPresenter extends BasePresenter<UserPaymentInfoModelImpl, UserPaymentView> implements NavigationView {

    public UserPaymentInfoPresenter(UserPaymentView view) {
        super(view);
        this.model = new UserPaymentInfoModelImpl();
    }

    @Override
    public void loadUserPaymentInfo(int position) {
        // position is passed straight to the model; on failure the view gets null data and the
        // throwable's message, which can itself be null.
        Disposable disposable = model.executeGetUserPaymentInfo(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userPaymentInfoResponse -> {
                            view.showUserPaymentInfo(userPaymentInfoResponse.getData(), null);
                        },
                        throwable -> {
                            view.showUserPaymentInfo(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }
}
