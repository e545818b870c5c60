/*
 * Fetches a paged list from the get-inspired content endpoint, sending a status filter, the page,
 * the page size and a cache flag as query strings. Callers set page, perPage and refreshCache
 * through the setters, then call getInspiredList, which calls checkAuthenticateToCallApi.
 * startApiAfterAuthenticate reads those fields when it builds the parameters, so a setter call
 * affects only requests built after it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.inspired.InspiredDataResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetInspired extends RestClient<InspiredDataResponse> {

    /**
     * Paging starts at page 1 with 10 items per page, and no cache refresh is requested.
     */
    private int page = 1;
    private int perPage = 10;

    private boolean refreshCache = false;

    public WSGetInspired() {
        SUB_URL = getSubURL("/content/getinspired");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        params.put("filter_secondary_status", "open");
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        // String.valueOf yields "true" or "false", so the default sends refresh_cache=false.
        params.put("refresh_cache", String.valueOf(refreshCache));

        return addSignature(params);
    }

    public void getInspiredList() {
        checkAuthenticateToCallApi();
    }

    @Override
    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public boolean isRefreshCache() {
        return refreshCache;
    }

    /**
     * Overrides the base setter but writes this class's own field, which is the value
     * buildRequestParams sends.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String, String> params = buildRequestParams();

        GetInspiredService getInspiredService =
                getRestAdapter().create(GetInspiredService.class);

        getInspiredService.getInspired(params, this);
    }

    public interface GetInspiredService {

        @GET("/content/getinspired")
        void getInspired(@QueryMap HashMap<String, String> optionParams,
                         Callback<InspiredDataResponse> callback);
    }
}
