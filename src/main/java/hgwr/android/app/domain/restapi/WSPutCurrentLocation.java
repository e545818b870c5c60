/*
 * Sends the device's push ID and its latitude and longitude to the user-device endpoint as a
 * signed JSON POST. putCurrentLocation builds the request and starts authentication.
 * startApiAfterAuthenticate refreshes the token, signs the JSON and sends it. The class extends
 * raw RestClient, and the service callback is typed to BaseResponse.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.PutCurrentLocationRequest;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPutCurrentLocation extends RestClient {
	private PutCurrentLocationRequest currentLocationRequest;

	public interface PutCurrentLocationService {
		@Headers({"Content-Type: application/json"})
		@POST("/users/device")
		void putCurrentLocation(@Query("sig") String sig, @Body PutCurrentLocationRequest currentLocationRequest, Callback<BaseResponse> callback);
	}

	public WSPutCurrentLocation() {
		SUB_URL = getSubURL("/users/device");
	}

	public void putCurrentLocation(String gcmId, Double latitude, Double longitude) {
		// The token given to the constructor is replaced again just before sending.
		currentLocationRequest = new PutCurrentLocationRequest(gcmId, latitude, longitude, getSessionToken());
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// The request must already exist, so putCurrentLocation has to be called before
		// authentication completes.
		currentLocationRequest.setSessionToken(getSessionToken());
		String signature = getSignature(gson.toJson(currentLocationRequest).toString());
		getRestAdapter().create(PutCurrentLocationService.class).putCurrentLocation(signature, currentLocationRequest, this);
	}
}
