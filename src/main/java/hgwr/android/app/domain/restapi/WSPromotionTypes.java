/*
 * Fetches the promotion deal types with a signed GET that carries only the base query parameters
 * plus a signature. getPromotionTypes takes no arguments and only starts authentication.
 * startApiAfterAuthenticate then builds the query map and sends it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromotionTypesResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSPromotionTypes extends RestClient<PromotionTypesResponse> {

	public interface GetPromotionTypesService {
		@GET("/promotions/deal_types")
		void getPromotionTypes(@QueryMap HashMap<String, String> params, Callback<PromotionTypesResponse> callback);
	}

	public WSPromotionTypes() {
		SUB_URL = getSubURL("/promotions/deal_types");
	}
	
	@Override
	protected HashMap<String, String> buildRequestParams() {
		// The signature is added last, after every other parameter is already in the map.
		HashMap<String, String> params = super.buildRequestParams();
		return addSignature(params);
	}

	public void getPromotionTypes() {
		checkAuthenticateToCallApi();
	}

	@Override
	protected void startApiAfterAuthenticate() {
		// The parameters are built at send time rather than in getPromotionTypes, so they reflect
		// the state after authentication.
		HashMap<String, String> params = buildRequestParams();
		getRestAdapter().create(GetPromotionTypesService.class).getPromotionTypes(params, this);
	}
}
