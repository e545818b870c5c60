package hgwr.android.app.domain.restapi.base;

import hgwr.android.app.domain.request.AuthenticateRequest;
import hgwr.android.app.domain.response.authen.AuthenticateMenuResponse;
import hgwr.android.app.util.SignatureUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Opens a session on the menu API: posts the app's secret and id to the menu root /authenticate.
 * The answer carries data.session_token; its expiry is kept locally, stamped here on success
 * (29 minutes), before the caller's callback runs.
 */
public class WSMenuAuthenticate extends MenuRestClient<AuthenticateMenuResponse> {

    private Callback<AuthenticateMenuResponse> callback;

    public interface MenuAuthenticateService {
        @Headers("Content-Type: application/json")
        @POST("/authenticate")
        void authenticate(@Query("sig") String sig, @Body AuthenticateRequest request, Callback<AuthenticateMenuResponse> callback);
    }

    public WSMenuAuthenticate() {
        SUB_URL = "/authenticate";
    }

    public void authenticate(Callback<AuthenticateMenuResponse> callback) {
        this.callback = callback;
        startApiAfterAuthenticate();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        AuthenticateRequest request = new AuthenticateRequest("API_KEY_PLACEHOLDER", "APP_ID_PLACEHOLDER");
        // There is no menu session yet, so the body is signed without a token.
        String signature = SignatureUtils.signJsonRequest(SUB_URL, gson.toJson(request), getConsumerSecret());
        getRestAdapter().create(MenuAuthenticateService.class).authenticate(signature, request, new Callback<AuthenticateMenuResponse>() {
            @Override
            public void success(AuthenticateMenuResponse authenticateMenuResponse, Response response) {
                authenticateMenuResponse.saveExpiredTime();
                callback.success(authenticateMenuResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }
}
