/*
 * Registers the device token and updates the user's device token through PushModelImpl, then
 * reports the outcome to a SessionDetailView. Each call runs on the io scheduler, delivers on the
 * main thread and is tracked in the base class's disposables. The view gets a null message on
 * success and the error message on failure; the response body itself is not read.
 */
package hgwr.android.app.push.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.pushnotification.PushModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.session.SessionView;
import hgwr.android.app.contract.session.SessionDetailView;

public class PushPresenter extends BasePresenter<PushModelImpl, SessionDetailView> implements SessionView {

	public PushPresenter(SessionDetailView view) {
		super(view);
		model = new PushModelImpl();
	}

	@Override
	public void addDeviceToken() {
		disposables.add(model.executeAddDeviceToken()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(baseResponse -> view.showDeviceTokenAdded(null),
								e -> view.showDeviceTokenAdded(e.getMessage()))
		);
	}

	@Override
	public void updateUserDeviceToken() {
		disposables.add(model.executeUpdateUserDeviceToken()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(baseResponse -> view.showUserDeviceTokenUpdated(null),
								e -> view.showUserDeviceTokenUpdated(e.getMessage()))
		);
	}
}
