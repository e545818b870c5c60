/*
 * Loads user data either by numeric user id or by email. Every getUser overload funnels into the
 * five-argument version, which resets SUB_URL, stores the arguments in fields and calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate then takes the id route when mUserId is
 * non-zero and the email route otherwise. Either way, the signed query is built from the stored
 * refresh flag and email.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.users.UserDataResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetUserData extends RestClient<UserDataResponse> {

    /**
     * 0 means no user id, which selects the email lookup.
     */
    private int mUserId = 0;

    private Boolean mRefreshCache;
    private long mTimeToCall;

    private int mPage = 1;

    private int mPerPage = 10;

    private String mEmail;

    public WSGetUserData() {

        SUB_URL = getSubURL("/users/data/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();

        // refresh_cache is sent as true or false whenever the flag is non-null; filter_email is
        // sent only when checkNotEmptyValue accepts the email.
        if (mRefreshCache != null)
            params.put("refresh_cache", String.valueOf(mRefreshCache));
        if (checkNotEmptyValue(mEmail)) {
            params.put("filter_email", mEmail);
        }
        return addSignature(params);
    }

    public long getTimeToCall() {
        return mTimeToCall;
    }

    public void getUser(int userId) {
        getUser(userId, null, null, 1, 10);
    }

    public void setTimeToCall(long timeToCall) {
        this.mTimeToCall = timeToCall;
    }

    @Override
    protected void startApiAfterAuthenticate() {

        // For example, getUser(7) calls /users/data/7 with the id in the path. getUser(email,
        // true) stores userId 0 and takes the else branch, sending /users/data/ with
        // refresh_cache=true and filter_email.
        if (mUserId != 0) {
            SUB_URL = getSubURL("/users/data/") + mUserId;

            HashMap<String, String> params = buildRequestParams();
            UserDataWithUserIdService service = getRestAdapter().create(UserDataWithUserIdService.class);
            service.getUserData(mUserId, params, this);
        } else {
            HashMap<String, String> params = buildRequestParams();
            UserDataWithEmailService service = getRestAdapter().create(UserDataWithEmailService.class);
            service.getUserData(params, this);
        }
    }

    public void getUser(int userId, Boolean refreshCache) {

        getUser(userId, refreshCache, null, 1, 10);
    }

    public void getUser(String userEmail, Boolean refreshCache) {

        getUser(0, refreshCache, userEmail, 1, 10);
    }

    public void getUser(int userId, Boolean refreshCache, String userEmail, int page, int perPage) {

        // SUB_URL is reset to the bare path here; the id route appends the id only when the
        // request is sent.
        SUB_URL = getSubURL("/users/data/");
        this.mPage = page;
        this.mPerPage = perPage;
        this.mUserId = userId;
        this.mRefreshCache = refreshCache;
        this.mEmail = userEmail;

        checkAuthenticateToCallApi();
    }

    private interface UserDataWithUserIdService {

        @GET("/users/data/{userId}")
        void getUserData(@Path("userId") int userId,
                         @QueryMap HashMap<String, String> params, Callback<UserDataResponse> callback);
    }

    public interface UserDataWithEmailService {

        @GET("/users/data/")
        void getUserData(@QueryMap HashMap<String, String> params,
                         Callback<UserDataResponse> callback);

    }
}
