/*
 * Books a reservation: createReservation wraps the ReservationRequestData and the current session
 * token in a request and starts authentication, and startApiAfterAuthenticate refreshes the token,
 * signs the request's JSON and posts it to /reservations/single.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateReservationDataRequest;
import hgwr.android.app.domain.response.reservations.ReservationsCreateResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.mvp.data.ReservationRequestData;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostReservationData extends RestClient<ReservationsCreateResponse> {

    /**
     * Set only by createReservation, and each call replaces it; startApiAfterAuthenticate
     * dereferences it, so it must be set first.
     */
    private CreateReservationDataRequest reservationRequest;

    public WSPostReservationData() {
        SUB_URL = getSubURL("/reservations/single");
    }

    public void createReservation(ReservationRequestData params) {
        reservationRequest = new CreateReservationDataRequest(params, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // Set again so the signed JSON and the body carry the token read at sending time, not the
        // one given at construction.
        reservationRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(CreateReservationService.class).createReservation(getSignature(gson.toJson(reservationRequest).toString()), reservationRequest, this);
    }

    public interface CreateReservationService {
        @Headers("Content-Type: application/json")
        @POST("/reservations/single")
        void createReservation(
                @Query("sig") String signature,
                @Body CreateReservationDataRequest reservationRequest,
                Callback<ReservationsCreateResponse> callback);
    }

}
