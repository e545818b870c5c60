/*
 * Fetches a page of a user's bookmarks. Callers set filters, paging and flags through the setters,
 * then call fetchUserBookmarks, which only calls checkAuthenticateToCallApi.
 * startApiAfterAuthenticate builds the signed query from the current field values and sends a GET
 * to /userbookmarks with this object as callback. Field values persist on the instance, so a later
 * fetch reuses every filter that was not reset.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.bookmarks.UserBookmarksResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetUserBookmarks extends RestClient<UserBookmarksResponse> {

    /**
     * Optional filters; a null value keeps that filter out of the query.
     */
    private Integer filterUserId;
    private Integer filterItemType, filterItemId;
    private Integer filterSublistId;
    /**
     * Paging defaults to page 1 with 10 items, and both values are written into every request.
     */
    private Integer page = 1;
    private Integer perPage = 10;
    private Boolean refreshCache, summary;

    public WSGetUserBookmarks() {

        SUB_URL = getSubURL("/userbookmarks");
    }

    @Override
    public HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));

        if (filterUserId != null) {
            params.put("filter_user_id", String.valueOf(filterUserId));
        }

        if (filterItemType != null) {
            params.put("filter_item_type", String.valueOf(filterItemType));
        }

        if (filterItemId != null) {
            params.put("filter_item_id", String.valueOf(filterItemId));
        }

        if (filterSublistId != null) {
            params.put("filter_sublist_id", String.valueOf(filterSublistId));
        }

        // refresh_cache is added only when the flag is true, so false and null both leave it out.
        // summary, below, is sent whenever it is non-null, as true or false.
        if (refreshCache != null && refreshCache) {
            params.put("refresh_cache", String.valueOf(refreshCache));
        }

        if (summary != null) {
            params.put("summary", String.valueOf(summary));
        }

        return addSignature(params);
    }

    public void fetchUserBookmarks() {

        checkAuthenticateToCallApi();
    }

    public int getSubListId() {

        return filterSublistId;
    }

    public void setFilterItemId(Integer filterItemId) {

        this.filterItemId = filterItemId;
    }

    public void setFilterItemType(Integer filterItemType) {

        this.filterItemType = filterItemType;
    }

    public void setFilterSublistId(Integer filterSublistId) {

        this.filterSublistId = filterSublistId;
    }

    public void setFilterUserId(Integer filterUserId) {

        this.filterUserId = filterUserId;
    }

    public void setPage(Integer page) {

        this.page = page;
    }

    public void setPerPage(Integer perPage) {

        this.perPage = perPage;
    }

    public void setRefreshCache(Boolean refreshCache) {

        this.refreshCache = refreshCache;
    }

    public void setSummary(Boolean summary) {

        this.summary = summary;
    }

    @Override
    protected void startApiAfterAuthenticate() {

        // Parameters are built at send time, so setter calls made before this runs are included.
        HashMap<String, String> params = buildRequestParams();
        GetUserBookmarksService getUserBookmarksService = getRestAdapter().create(GetUserBookmarksService.class);
        getUserBookmarksService.getUserBookmarks(params, this);
    }

    public interface GetUserBookmarksService {

        @GET("/userbookmarks")
        void getUserBookmarks(@QueryMap HashMap<String, String> params,
                        Callback<UserBookmarksResponse> callback);
    }
}
