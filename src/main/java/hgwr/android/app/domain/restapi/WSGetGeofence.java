/*
 * Loads the list of notification zones for a channel, prefixing every sub-URL with "/4.2.1/" and
 * the channel, which starts as "sg". refineSubUrl switches the channel, recomputes SUB_URL and
 * replaces restAdapter with one whose endpoint carries the same prefix, so it must be called
 * before getGeofenceListData for the new channel to take effect. Results reach the caller through
 * postResponse, which forwards them to the callback registered with setGetGeofenceCallback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.geofence.GeofenceDataResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetGeofence extends RestClient<GeofenceDataResponse> {

    private IGetGeofenceCallback getGeofenceCallback;

    private String oriChannel = "sg";

    public WSGetGeofence() {
        // Field initializers run before this constructor body, so oriChannel already holds "sg"
        // when getSubURL is called here.
        SUB_URL = getSubURL("/notifications/zones");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        return addSignature(params);
    }

    public void getGeofenceListData() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected String getSubURL(String url) {
        // With the default channel, "/notifications/zones" becomes
        // "/4.2.1/sg/notifications/zones".
        return "/4.2.1/" + oriChannel + url;
    }

    @Override
    protected void postResponse(Object data) {
        // With no callback registered, the response is not passed on to anyone.
        if (getGeofenceCallback != null) {
            getGeofenceCallback.onResponse(data);
        }
    }

    public void refineSubUrl(String channel) {
        this.oriChannel = channel;

        SUB_URL = getSubURL("/notifications/zones");

        // The endpoint repeats the version and channel prefix, so the service's
        // "/notifications/zones" path resolves under the chosen channel; for channel "th" the
        // request path ends in "/4.2.1/th/notifications/zones".
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getApiBase() + "/4.2.1/" + oriChannel)
                .setConverter(new GsonConverter(gson))
                .build();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetGeofenceService getGeofenceService =
                getRestAdapter().create(GetGeofenceService.class);

        getGeofenceService.getAllGeofence(params, this);
    }

    public void setGetGeofenceCallback(IGetGeofenceCallback getGeofenceCallback) {
        this.getGeofenceCallback = getGeofenceCallback;
    }

    public interface GetGeofenceService {

        @GET("/notifications/zones")
        void getAllGeofence(@QueryMap HashMap<String, String> optionParams,
                            Callback<GeofenceDataResponse> callback);
    }

    public interface IGetGeofenceCallback {

        public void onResponse(Object data);

    }
}
