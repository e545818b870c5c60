/*
 * Fetches the message settings of a restaurant, addressed by its table database id in the URL
 * path. getRestaurantMessageSetting stores the id, sets SUB_URL and starts authentication.
 * startApiAfterAuthenticate then builds signed parameters from the base client and calls the
 * Retrofit service with the stored id. The instance receives the response as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.message.RestaurantMessageSettingResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetRestaurantMessageSetting extends RestClient<RestaurantMessageSettingResponse> {

    public static interface GetRestaurantMessageSettingService {
        /**
         * The single placeholder is filled from tableDbId.
         */
        @GET("/restaurant/messages/setting/{tabledb_id}")
        public void getRestaurantMessageSetting(@Path("tabledb_id") String tableDbId,
                                                @QueryMap HashMap<String, String> paramsMap,
                                                Callback<RestaurantMessageSettingResponse> callback);
    }

    String tableDbId;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Only the base client's parameters are sent; nothing specific to this request is added
        // before signing.
        HashMap<String, String> params = super.buildRequestParams();

        return addSignature(params);
    }

    public WSGetRestaurantMessageSetting() {
        SUB_URL = getSubURL("/restaurant/messages/setting");
    }

    public void getRestaurantMessageSetting(String tableDbId) {
        this.tableDbId = tableDbId;
        // SUB_URL is built before authentication starts, because startApiAfterAuthenticate does
        // not set it again.
        SUB_URL = getSubURL("/restaurant/messages/setting") + this.tableDbId;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        // Reads tableDbId from the field, so it must be set by getRestaurantMessageSetting
        // beforehand.
        getRestAdapter().create(GetRestaurantMessageSettingService.class).getRestaurantMessageSetting(this.tableDbId,params,this);
    }
}
