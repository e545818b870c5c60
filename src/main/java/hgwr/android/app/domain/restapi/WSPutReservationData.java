/*
 * Updates one reservation with a signed JSON PUT. editReservation wraps the reservation item
 * together with the session token and starts authentication. startApiAfterAuthenticate then
 * re-stamps the token, signs the JSON and sends the request, with this object receiving the
 * ReservationsUpdateResponse.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.EditReservationDataRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.reservations.ReservationsUpdateResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Query;

public class WSPutReservationData extends RestClient<ReservationsUpdateResponse> {
	private EditReservationDataRequest reservationRequest;

	public interface EditReservationService {
		
		@Headers({"Content-Type: application/json"})
		@PUT("/reservations/single")
		void editReservation(@Query("sig") String sig, @Body EditReservationDataRequest reservationRequest, Callback<ReservationsUpdateResponse> callback);

	}

	public WSPutReservationData() {
		SUB_URL = getSubURL("/reservations/single");
	}

	public void editReservation(ReservationItem reservation) {
		// The request is rebuilt on every call, so each edit sends the state of the item as it is
		// at this moment.
		reservationRequest = new EditReservationDataRequest(reservation, getSessionToken());
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// The token is refreshed before signing so the signature covers the token that is actually
		// sent.
		reservationRequest.setSessionToken(getSessionToken());
		String signature = getSignature(gson.toJson(reservationRequest).toString());
		getRestAdapter().create(EditReservationService.class).editReservation(signature, reservationRequest, this);
	}
}
