/*
 * Wraps email and Facebook login in RxJava Observables that emit a detailed user response. Calling
 * a method sends nothing; the request starts only when the returned Observable is subscribed. Each
 * subscription first hands its emitter to the request object for that login type and then starts
 * the login, and every subscription uses the same request object.
 */
package hgwr.android.app.mvp.model;

import io.reactivex.Observable;

import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.WSFacebookUserLogin;
import hgwr.android.app.domain.restapi.WSLocalUserLogin;

public class LoginModelImpl extends ResponseObserver {

    /**
     * One request object per login type, created with the model and used by every login Observable
     * it returns.
     */
    WSLocalUserLogin wsLocalUserLogin = new WSLocalUserLogin();
    WSFacebookUserLogin wsFacebookUserLogin = new WSFacebookUserLogin();

    public LoginModelImpl() {
        super();
    }

    /**
     * Username and password are captured by the lambda and sent unchanged on each subscription.
     */
    public Observable<UserDataDetailedResponse> executeLoginWithEmail(String username, String password) {
        Observable<UserDataDetailedResponse> obs = Observable.create(oe -> {
            wsLocalUserLogin.setObservableEmitter(oe);
            wsLocalUserLogin.loginUser(username, password);
        });

        return obs;
    }

    public Observable<UserDataDetailedResponse> executeLoginWithFacebook(String accessToken) {
        Observable<UserDataDetailedResponse> obs = Observable.create(oe -> {
            wsFacebookUserLogin.setObservableEmitter(oe);
            wsFacebookUserLogin.loginUser(accessToken);
        });

        return obs;
    }

}
