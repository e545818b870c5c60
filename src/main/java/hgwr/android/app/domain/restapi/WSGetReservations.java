/*
 * Loads a user's reservations, for one email or for a group of emails, from the reservations data
 * endpoint. Each public entry point resets the request fields it does not use, sets the
 * mode-specific ones and starts authentication. startApiAfterAuthenticate then sets SUB_URL from
 * the email, builds signed parameters and chooses the single-email or multi-email endpoint. The
 * instance receives the response as the callback.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.reservations.ReservationsDataResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Gets the list of reservations from the server.
 *
 */
public class WSGetReservations extends RestClient<ReservationsDataResponse> {

    public static interface GetReservationsService {
        /**
         * encode = false puts the email into the path as given, without URL-encoding it.
         */
        @GET("/reservations/data/{email}")
        public void getReservations(@Path(value = "email", encode = false) String email, @QueryMap HashMap<String, String> paramsMap, Callback<ReservationsDataResponse> callback);

        @GET("/reservations/data/{emails}")
        public void getReservationEmails(@Path(value = "emails", encode = false) String email, @QueryMap HashMap<String, String> paramsMap, Callback<ReservationsDataResponse> callback);
    }

    private String mEmail;
    private String mEmails;
    private String mImageSize;
    private boolean mRefreshCache;
    /**
     * Conversion id sent as converzion_id; only getLoyaltyReservations sets a value, every other
     * entry point clears it.
     */
    private String converzionId;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Resets the inherited page field to 0 before the base parameters are built.
        page = 0;
        HashMap<String, String> params = super.buildRequestParams();

        // converzion_id is added only when checkNotEmptyValue accepts it, so a null id leaves the
        // key out.
        if (checkNotEmptyValue(converzionId)) {
            params.put("converzion_id", converzionId);
        }

        // Sent as the text "true" or "false" from the stored flag.
        params.put("refresh_cache", String.valueOf(mRefreshCache));
        params.put("ignoredStatuses", "3,4,5");
        params.put("range", "all");

        // The statuses are joined with "|" into one value.
        String statuses = "open|under renovation|new opening|opening soon|closed|relocated|renamed";
        params.put("restaurant_status", statuses);

        // Signing comes last so the signature covers every parameter put above.
        return addSignature(params);
    }

    public WSGetReservations() {
        SUB_URL = getSubURL("/reservations/data/");
    }

    public void getReservations(String email, boolean refreshCache) {
        getReservations(email, null, refreshCache);
    }

    public void getReservations(String email, Boolean refreshCache) {
        // Unboxes the Boolean, so a null refreshCache throws a NullPointerException.
        getReservations(email, null, refreshCache.booleanValue());
    }

    public void getReservations(String email, String imageSize) {
        getReservations(email, imageSize, false);
    }

    public void getReservations(String email, String imageSize, boolean refreshCache) {
        SUB_URL = getSubURL("/reservations/data/");
        mEmail = email;
        mImageSize = imageSize;
        mRefreshCache = refreshCache;
        // Clearing mEmails keeps a value from an earlier multi-email call from switching this
        // request to the multi-email endpoint.
        mEmails = null;
        converzionId = null;
        checkAuthenticateToCallApi();
    }

    public void getReservationEmails(String email, String emails, boolean refreshCache) {
        SUB_URL = getSubURL("/reservations/data/");
        mEmail = email;
        mEmails = emails;
        mImageSize = null;
        mRefreshCache = refreshCache;
        converzionId = null;
        checkAuthenticateToCallApi();
    }

    public void getLoyaltyReservations(String email, String enConversionId) {
        SUB_URL = getSubURL("/reservations/data/");
        this.converzionId = enConversionId;
        this.mEmail = email;
        mEmails = null;
        mImageSize = null;
        // Loyalty requests always ask the server to refresh its cache.
        mRefreshCache = true;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        SUB_URL = getSubURL("/reservations/data/") + mEmail;
        HashMap<String, String> params = buildRequestParams();

        // An empty or null mEmails picks the single-email endpoint with mEmail; otherwise mEmails
        // fills the path.
        if (TextUtils.isEmpty(mEmails)) {
            getRestAdapter().create(GetReservationsService.class).getReservations(mEmail, params, this);
        } else {
            getRestAdapter().create(GetReservationsService.class).getReservationEmails(mEmails, params, this);
        }
    }
}
