/*
 * Runs the app version check on the io scheduler and reports the outcome to the view on the main
 * thread, adding the subscription to the inherited disposables collection.
 */
package hgwr.android.app.appcheck;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.check.AppCheckModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.presenter.view.location.AccountPresenter;
import hgwr.android.app.presenter.view.location.AccountView;

public class AppCheckPresenter extends BasePresenter<AppCheckModelImpl, AccountView>
	implements AccountPresenter{

	public AppCheckPresenter(AccountView view) {
		super(view);
		model = new AppCheckModelImpl();
	}

	@Override
	public void checkAppVersion() {
		// On success the response's force and prompt flags go to the view with a null message. On
		// failure both flags are false, so only the non-null message tells a failed check apart.
		Disposable subscription = model.executeCheckAppVersion()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> view.showVersionCheckResult(response.isForce(), response.isPrompt(), null),
						throwable -> view.showVersionCheckResult(false, false, throwable.getMessage()));
		disposables.add(subscription);
	}
}
