/*
 * Deletes one reservation with a signed DELETE request that carries a JSON body. deleteReservation
 * builds the request from the reservation id, verification key and version, then calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate refreshes the session token, signs the
 * serialized request and sends it with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.DeleteReservationRequest;
import hgwr.android.app.domain.response.reservations.ReservationsDeleteResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Query;
import retrofit.http.RestMethod;

public class WSDeleteReservation extends RestClient<ReservationsDeleteResponse> {

    private DeleteReservationRequest reservationRequest;

    public WSDeleteReservation() {
        SUB_URL = getSubURL("/reservations/single");
    }

    public void deleteReservation(String reservationId, String verificationKey, int version) {
        reservationRequest = new DeleteReservationRequest(reservationId, verificationKey, version, getSessionToken());
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The token is set again just before serializing, so the signed JSON carries the token
        // current at send time, not only the one captured in deleteReservation.
        reservationRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(DeleteReservationService.class)
                .deleteReservation(getSignature(gson.toJson(reservationRequest).toString()), reservationRequest, this);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @RestMethod(value = "DELETE", hasBody = true)
    public @interface CUSTOM_DELETE {
        String value();
    }

    public interface DeleteReservationService {
        @CUSTOM_DELETE("/reservations/single")
        void deleteReservation(@Query("sig") String sig, @Body DeleteReservationRequest deleteReservationRequest, Callback<ReservationsDeleteResponse> callBack);
    }
}
