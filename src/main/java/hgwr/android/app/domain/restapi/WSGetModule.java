/*
 * Fetches a content module by identifier, with image-size, state and cache-refresh query
 * parameters plus a signature. fetchData stores the identifier, points SUB_URL at the module path
 * with a trailing slash and calls checkAuthenticateToCallApi. startApiAfterAuthenticate builds the
 * parameters and passes the identifier as the service's path variable, with this object as the
 * callback. setImageSize and setFilterState must be called before fetchData to shape that request.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.module.ModuleResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetModule extends RestClient<ModuleResponse> {

    private String imageSize;
    private String filterState;
    private String identifier;
    private int page = 1;
    private int perPage = 10;

    public WSGetModule() {

        SUB_URL = getSubURL("/module/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // The two branches use different keys: a size set by the caller goes in image_size, while
        // the fallback sends image_sizes=150x150.
        if (checkNotEmptyValue(imageSize)) {
            params.put("image_size", imageSize);
        } else {
            params.put("image_sizes", "150x150");
        }

        if (checkNotEmptyValue(filterState)) {
            params.put("states", filterState);
        }

        params.put("refresh_cache", "true");

        return addSignature(params);
    }

    public void fetchData(String identifier) {

        this.identifier = identifier;

        // For identifier "home", SUB_URL becomes the base "/module/" path followed by "home/".
        SUB_URL = getSubURL("/module/") + identifier + "/";

        checkAuthenticateToCallApi();
    }

    public String getFilterState() {
        return filterState;
    }

    public void setFilterState(String filterState) {
        this.filterState = filterState;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public void setPerPage(int perPage) {
        super.perPage = perPage;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetModuleService getModuleService =
                getRestAdapter().create(GetModuleService.class);

        getModuleService.getModule(identifier, params, this);
    }

    private interface GetModuleService {

        @GET("/module/{identifier}")
        void getModule(@Path("identifier") String identifier, @QueryMap HashMap<String, String> optionParams,
                       Callback<ModuleResponse> callback);
    }
}
