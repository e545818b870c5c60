/*
 * Sends the app's current version to the "/version/check" endpoint by GET. The class builds its
 * own RestAdapter against getApiBase() plus a fixed "/4.2.1" path and overrides getSubURL and
 * getRestAdapter, so inherited code that calls them gets this path and adapter. checkVersion
 * stores the version and starts the inherited authentication check. startApiAfterAuthenticate then
 * builds the signed query and sends it with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.version.CheckVersionResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSVersionCheck extends RestClient {

    private String version;
    private RestAdapter versionRestAdapter;

    public interface VersionCheckService {
        @GET ("/version/check")
        public void checkVersion(@QueryMap HashMap<String, String> params, Callback<CheckVersionResponse> cb);
    }

    public WSVersionCheck() {
        // Inside the constructor this call still resolves to the override below, so SUB_URL starts
        // as "/4.2.1/version/check"; the two replace calls then remove any "/sg" or "/my" text.
        SUB_URL = getSubURL("/version/check");
        SUB_URL = SUB_URL.replace("/sg", "");
        SUB_URL = SUB_URL.replace("/my", "");

        // okHttpClient and gson are inherited fields, so they must already be set by the
        // superclass constructor; request logging is turned off.
        versionRestAdapter = new RestAdapter.Builder().setClient(new OkClient(okHttpClient)).setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getApiBase() + "/4.2.1")
                .setConverter(new GsonConverter(gson))
                .build();

    }

    @Override
    protected String getSubURL(String url) {
        return "/4.2.1" + url;
    }

    @Override
    protected RestAdapter getRestAdapter() {
        return versionRestAdapter;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        RestAdapter restAdapter = getRestAdapter();
        VersionCheckService versionCheckServiceNonAuth = restAdapter.create(VersionCheckService.class);
        versionCheckServiceNonAuth.checkVersion(params, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // current_version is added only when checkNotEmptyValue accepts the stored version;
        // otherwise only the base parameters and the signature are sent.
        if (checkNotEmptyValue(version)) {
            params.put("current_version", version);
        }

        return addSignature(params);
    }

    public void checkVersion(String currentVersion) {
        this.version = currentVersion;
        checkAuthenticateToCallApi();
    }
}
