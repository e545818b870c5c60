/*
 * Fetches app settings through the model on an IO thread and hands them to the view on the Android
 * main thread. The view gets either the response data with a null error or null data with the
 * failure's message. The presenter creates its own model, and each subscription is kept in the
 * inherited disposables collection.
 */
package hgwr.android.app.presenter.impl.notification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.response.appsettings.AppSettingsResponse;
import hgwr.android.app.mvp.model.setting.AppSettingsModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.appsettings.view.AppSettingsNavigationView;
import hgwr.android.app.appsettings.view.AppSettingsView;

public class AppSettingsPresenter extends BasePresenter<AppSettingsModelImpl, AppSettingsView> implements AppSettingsNavigationView {

    public AppSettingsPresenter(AppSettingsView view) {
        super(view);
        // Built after super(view) and assigned to the inherited model field, which loadAppSettings
        // relies on being non-null.
        model = new AppSettingsModelImpl();
    }

    @Override
    public void loadAppSettings() {
        Disposable subscription  = model.executeGetAppSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AppSettingsResponse appSettingsResponse) -> {
                            view.showAppSettings(appSettingsResponse.getData(), null);
                        },
                        throwable -> view.showAppSettings(null, throwable.getMessage()));
        // Keeping the subscription lets it be disposed with the presenter's other subscriptions.
        disposables.add(subscription);
    }

}
