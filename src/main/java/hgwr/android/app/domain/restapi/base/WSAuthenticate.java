package hgwr.android.app.domain.restapi.base;

import hgwr.android.app.domain.request.AuthenticateRequest;
import hgwr.android.app.domain.response.authen.AuthenticateResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Opens a session on the main API: posts the app's secret and id to /authenticate and hands the
 * answer (session_token, expire_at) to the caller's callback. RestClient.authenticate() runs it and
 * stores the result. It is itself the call that makes the session, so it does not wait for one.
 */
public class WSAuthenticate extends RestClient<AuthenticateResponse> {

    private Callback<AuthenticateResponse> callback;

    public interface AuthenticateService {
        @Headers("Content-Type: application/json")
        @POST("/authenticate")
        void authenticate(@Query("sig") String sig, @Body AuthenticateRequest request, Callback<AuthenticateResponse> callback);
    }

    public WSAuthenticate() {
        SUB_URL = getSubURL("/authenticate");
    }

    public void authenticate(Callback<AuthenticateResponse> callback) {
        this.callback = callback;
        startApiAfterAuthenticate();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        AuthenticateRequest request = new AuthenticateRequest("API_KEY_PLACEHOLDER", "APP_ID_PLACEHOLDER");
        // Signed like the other JSON bodies; there is no session token yet.
        String signature = getSignature(gson.toJson(request));
        getRestAdapter().create(AuthenticateService.class).authenticate(signature, request, callback);
    }
}
