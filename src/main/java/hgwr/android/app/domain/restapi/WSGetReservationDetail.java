/*
 * Fetches the details of one reservation, addressed by reservation id, verification key, partner
 * code and partner authentication value in the URL path. getReservationDetail stores these values
 * and starts authentication. startApiAfterAuthenticate then sets SUB_URL, builds signed parameters
 * and calls the Retrofit service with the four path values. The instance receives the response as
 * the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.reservations.ReservationsDataResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Gets the details of a reservation from the server.
 *
 */
public class WSGetReservationDetail extends RestClient<ReservationsDataResponse> {

    public static interface GetReservationDetailService {
        /**
         * All four placeholders come from the stored fields, in the order reservation id,
         * verification key, partner code, partner authentication.
         */
        @GET("/reservations/details/{reservation_id}/{verification_key}/{partner_code}/{partner_authenticate}")
        public void getReservationDetail(@Path("reservation_id") String reservationId, @Path("verification_key") String verificationKey,
                                          @Path("partner_code") String partnerCode, @Path("partner_authenticate") String partnerAuthenticate,
                                          @QueryMap HashMap<String, String> paramsMap,
                                          Callback<ReservationsDataResponse> callback);
    }

    private String reservationId;
    private String verificationKey;
    private String partnerCode;
    private String partnerAuthenticate;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // refresh_cache is always sent as "true" for this request.
        params.put("refresh_cache", "true");

        // Signing comes last so the signature covers the parameters added above.
        return addSignature(params);
    }

    public WSGetReservationDetail() {
        SUB_URL = getSubURL("/reservations/details/");
    }

    public void getReservationDetail(String reservationId, String verificationKey) {
        SUB_URL = getSubURL("/reservations/details/");
        this.reservationId = reservationId;
        this.verificationKey = verificationKey;
        // The partner code and partner authentication value are fixed here rather than taken from
        // the caller.
        this.partnerCode = "hgw";
        this.partnerAuthenticate = "YOUR_PARTNER_AUTHENTICATE_KEY";
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // SUB_URL is set again here because it is rebuilt from the stored fields before the
        // parameters are built and signed.
        SUB_URL = getSubURL("/reservations/details/") + this.reservationId + this.verificationKey + this.partnerCode + this.partnerAuthenticate;
        HashMap<String, String> params = buildRequestParams();
        // The stored fields are read here, so they must be set by getReservationDetail before
        // authentication completes.
        getRestAdapter().create(GetReservationDetailService.class).getReservationDetail(reservationId
                , verificationKey, partnerCode, partnerAuthenticate, params, this);
    }
}
