/*
 * Wraps the single app-settings request in a cold RxJava Observable: each subscription hands its
 * emitter to the shared request object and then starts the fetch.
 */
package hgwr.android.app.mvp.model.setting;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.appsettings.AppSettingsResponse;
import hgwr.android.app.domain.restapi.WSGetAppSettings;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Fetch app settings
 */
public class AppSettingsModelImpl extends ResponseObserver {
    WSGetAppSettings wsGetAppSettings;

    public AppSettingsModelImpl() {
        wsGetAppSettings = new WSGetAppSettings();
    }

    public Observable<AppSettingsResponse> executeGetAppSettings() {
        // Observable.create defers the body, so nothing is sent until subscription, and every new
        // subscription sends the request again.
        return Observable.create(emitter -> {
            wsGetAppSettings.setObservableEmitter(emitter);
            wsGetAppSettings.getAppSettings(null);
        });
    }
}
