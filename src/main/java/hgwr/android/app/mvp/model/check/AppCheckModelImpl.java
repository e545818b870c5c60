/*
 * Asks a web service about the installed app version and returns its answer as an RxJava
 * Observable. The version name comes from the package manager. If it cannot be read or is empty,
 * no request is sent and a single empty CheckVersionResponse is emitted.
 */
package hgwr.android.app.mvp.model.check;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.reactivex.Observable;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.version.CheckVersionResponse;
import hgwr.android.app.domain.restapi.WSVersionCheck;
import hgwr.android.app.contract.base.ResponseObserver;

public class AppCheckModelImpl extends ResponseObserver {
    WSVersionCheck wsVersionCheck = new WSVersionCheck();


    public Observable<CheckVersionResponse> executeCheckAppVersion() {
        // Checking the version of the app here
        String appVersion = null;
        try {
            PackageInfo pInfo = HGWApplication.getInstance().getPackageManager().getPackageInfo(HGWApplication.getInstance().getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(appVersion)) {
            // A separate local is needed because the lambda may capture only an effectively final
            // variable, and appVersion is assigned twice.
            String finalAppVersion = appVersion;
            // The request is sent only when the Observable is subscribed. A version name of 1.2.3
            // is sent as "ANDROID 1.2.3".
            return Observable.create((subscriber) -> {
                wsVersionCheck.setObservableEmitter(subscriber);
                wsVersionCheck.checkVersion("ANDROID " + finalAppVersion);
            });
        } else {
            return Observable.just(new CheckVersionResponse());
        }


    }


}
