/*
 * Fetches a restaurant's reservation message for a table-database id and a date with a signed GET.
 * getRestaurantMessage stores both values and starts authentication. startApiAfterAuthenticate
 * then builds the query map from them and sends it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.reservations.ReservationMessageResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.Date;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSReservationMessage extends RestClient<ReservationMessageResponse> {
	private String tableDbId;
	/**
	 * Must be set before buildRequestParams runs, since a null date would fail at getTime.
	 */
	private Date date;

	public WSReservationMessage() {
		SUB_URL = getSubURL("/reservations/messages");
	}

	public interface GetRestaurantMessageService {
		@GET("/reservations/messages")
		void getRestaurantMessage(@QueryMap HashMap<String, String> params, Callback<ReservationMessageResponse> callback);
	}

	@Override
	protected HashMap<String, String> buildRequestParams() {
		HashMap<String, String> params = super.buildRequestParams();
		params.put("tabledb_id", tableDbId);
		// Milliseconds are converted to whole seconds with truncation, so 90,500 ms sends "90".
		long dateSeconds = date.getTime() / 1000;
		params.put("date", String.valueOf(dateSeconds));
		// The signature is added only after tabledb_id and date are in the map.
		return addSignature(params);
	}

	public void getRestaurantMessage(String tableDbId, Date date) {
		this.tableDbId = tableDbId;
		this.date = date;
		checkAuthenticateToCallApi();
	}
	
	@Override
	protected void startApiAfterAuthenticate() {
		HashMap<String, String> params = buildRequestParams();
		getRestAdapter().create(GetRestaurantMessageService.class).getRestaurantMessage(params, this);
	}
}
