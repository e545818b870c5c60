package hgwr.android.app.appcheck;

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
	public void refreshAccount() {
		// A failed check reports neither a forced nor a prompted update, so an error never blocks
		// the user. The error message goes to the view instead.
		d.a.j.b_2 subscription = model.executeCheckAppVersion()
				.v(d.a.p.a_2.a())
				.p(d.a.i.b.a_2.a())
				.s(response -> view.showAccountState(response.isForce(), response.isPrompt(), null),
						throwable -> view.showAccountState(false, false, throwable.getMessage()));
		disposables.d(subscription);
	}
}
