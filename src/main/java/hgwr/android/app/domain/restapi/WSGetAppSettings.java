/*
 * Fetches app settings with a signed GET to /app/settings. getAppSettings stores an optional list
 * of field names and calls checkAuthenticateToCallApi. startApiAfterAuthenticate builds the query
 * map through buildRequestParams and hands it to the service.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.appsettings.AppSettingsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetAppSettings extends RestClient {

    public WSGetAppSettings() {
        SUB_URL = getSubURL("/app/settings");
    }

    private List<String> mFields;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // A null or empty list sends no fields parameter; otherwise the names go to
        // AppUtils.joinList with '|' as the separator.
        if (mFields != null && mFields.size() > 0) {
            params.put("fields", AppUtils.joinList(mFields, "|"));
        }
        // Signing comes after every put, so all query values are in place when addSignature runs.
        return addSignature(params);
    }

    public void getAppSettings(List<String> fields) {

        this.mFields = fields;
        checkAuthenticateToCallApi();

    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        getRestAdapter().create(GetAppSettingsService.class).getAppSettings(params, this);
    }

    public interface GetAppSettingsService {
        @GET("/app/settings")
        void getAppSettings(
                @QueryMap HashMap<String, String> params,
                Callback<AppSettingsResponse> callBack
        );
    }
}
