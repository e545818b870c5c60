package hgwr.android.app.push.presenter;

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
	public void showSessionExpired() {
		// A null message signals success. The response body is never read, and only an error's
		// message reaches the view.
		disposables.d(model.executeAddDeviceToken()
				.v(d.a.p.a_2.a())
				.p(d.a.i.b.a_2.a())
				.s(baseResponse -> view.showSessionMessage(null),
								e -> view.showSessionMessage(e.getMessage()))
		);
	}

	@Override
	public void showSessionCleared() {
		// Same pattern: the view gets null on success and the error message on failure.
		disposables.d(model.executeUpdateUserDeviceToken()
				.v(d.a.p.a_2.a())
				.p(d.a.i.b.a_2.a())
				.s(baseResponse -> view.showSessionError(null),
								e -> view.showSessionError(e.getMessage()))
		);
	}
}
