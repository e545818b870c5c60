/*
 * Fetches a restaurant's daily message for a table database id, a type and a date, all sent as URL
 * path segments. getRestaurantDailyMessage stores these values with the type fixed to "0", sets
 * SUB_URL and starts authentication. startApiAfterAuthenticate then builds signed parameters from
 * the base client and calls the Retrofit service.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.message.RestaurantDailyMessageResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetRestaurantDailyMessage extends RestClient<RestaurantDailyMessageResponse> {

    public static interface GetRestaurantDailyMessageService {
        /**
         * The three placeholders are filled from tableDbId, type and date, in that order.
         */
        @GET("/restaurant/messages/{tabledb_id}/{type}/{date}")
        public void getRestaurantDailyMessage(@Path("tabledb_id") String tableDbId,
                                              @Path("type") String type,
                                              @Path("date") String date,
                                              @QueryMap HashMap<String, String> paramsMap,
                                              Callback<RestaurantDailyMessageResponse> callback);
    }

    String tableDbId;
    String type;
    String date;


    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Only the base client's parameters are sent; nothing specific to this request is added
        // before signing.
        HashMap<String, String> params = super.buildRequestParams();

        return addSignature(params);
    }

    public WSGetRestaurantDailyMessage() {
        SUB_URL = getSubURL("/restaurant/messages");
    }

    public void getRestaurantDailyMessage(String tableDbId, String date) {
        this.date = date;
        this.tableDbId = tableDbId;
        // The type is always "0" here; callers cannot choose another value.
        this.type = "0";
        // SUB_URL is built before authentication starts, because startApiAfterAuthenticate does
        // not set it again.
        SUB_URL = getSubURL("/restaurant/messages") + tableDbId + type + date;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetRestaurantDailyMessageService.class).getRestaurantDailyMessage(this.tableDbId,this.type,this.date,params,this);
    }
}
