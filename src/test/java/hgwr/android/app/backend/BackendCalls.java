package hgwr.android.app.backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.domain.response.authen.AuthenticateMenuResponse;
import hgwr.android.app.domain.response.authen.AuthenticateResponse;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.mvp.model.profile.ProfileModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.fail;

/**
 * Test helpers for the backend tests: subscribe to a model's Observable the way the presenters do
 * (work on io, results on the main thread) and wait for the answer; read and replace RestClient's
 * sessions; log in by phone as the profile presenter does.
 */
final class BackendCalls {

    private BackendCalls() {
    }

    /** The value the call emits; fails the test with the error text when it emits an error. */
    static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(value::set, error::set);
        AppTestSupport.waitFor("an answer", () -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            fail("the call failed: " + error.get().getMessage());
        }
        return value.get();
    }

    private static Field sessionField(String name) throws Exception {
        Field f = RestClient.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static AuthenticateResponse mainSession() throws Exception {
        return (AuthenticateResponse) sessionField("sAUTHENTICATE_RESULT").get(null);
    }

    static void setMainSession(AuthenticateResponse session) throws Exception {
        sessionField("sAUTHENTICATE_RESULT").set(null, session);
    }

    static AuthenticateMenuResponse menuSession() throws Exception {
        return (AuthenticateMenuResponse) sessionField("authenticateMenuResult").get(null);
    }

    static void setMenuSession(AuthenticateMenuResponse session) throws Exception {
        sessionField("authenticateMenuResult").set(null, session);
    }

    /** Logs in the seeded user by phone and stores the profile, as ProfilePresenter does. */
    static UserProfile loginSeededUser() throws Exception {
        UserDataDetailedResponse response = await(new ProfileModelImpl().executeSignInWithPhone("6591234567"));
        UserProfilePreference.getInstance().saveUserProfile(new UserProfile(response.getUser()));
        return UserProfilePreference.getInstance().getUserProfile();
    }

    static String httpGet(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
