/*
 * Fetches a page of user lists. Setters store filters, sorting and paging in fields;
 * fetchUserLists records the refresh flag and calls checkAuthenticateToCallApi.
 * startApiAfterAuthenticate builds the signed query from the fields and sends a GET to /userlists
 * with this object as callback. Fields keep their values between calls, so filters set for one
 * fetch apply to later ones until changed.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.bookmarks.UserListsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetUserLists extends RestClient<UserListsResponse> {

    /**
     * Null filters and sort settings are left out of the query, while page and perPage are always
     * sent, defaulting to 1 and 10.
     */
    private Integer filterUserId, filterTypeId, filterItemId;
    private Integer page = 1;
    private Integer perPage = 10;
    private String sortBy, sortReverse;
    /**
     * Overwritten by every fetchUserLists call, so a refresh requested once does not carry over to
     * the next fetch.
     */
    private boolean refreshCache = false;

    public WSGetUserLists() {

        SUB_URL = getSubURL("/userlists");
    }

    @Override
    public HashMap<String, String> buildRequestParams() {

        HashMap<String, String> params = super.buildRequestParams();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));

        if (filterUserId != null) {
            params.put("filter_user_id", String.valueOf(filterUserId));
        }

        if (filterTypeId != null) {
            params.put("filter_type_id", String.valueOf(filterTypeId));
        }

        if (filterItemId != null) {
            params.put("filter_item_id", String.valueOf(filterItemId));
        }

        if (sortBy != null) {
            params.put("sort_by", String.valueOf(sortBy));
        }

        // sortReverse is a String and is passed through as given, not converted from a boolean.
        if (sortReverse != null) {
            params.put("sort_reverse", String.valueOf(sortReverse));
        }

        // Only a true flag adds refresh_cache=true; false sends nothing rather than
        // refresh_cache=false.
        if (refreshCache) {
            params.put("refresh_cache", "true");
        }

        return addSignature(params);
    }

    public void fetchUserLists(boolean refreshCache) {

        this.refreshCache = refreshCache;
        checkAuthenticateToCallApi();
    }

    public Integer getFilterItemId() {

        return filterItemId;
    }

    public String getSortBy() {

        return sortBy;
    }

    public String getSortReverse() {

        return sortReverse;
    }

    public void setFilterItemId(Integer filterItemId) {

        this.filterItemId = filterItemId;
    }

    public void setFilterTypeId(Integer filterTypeId) {

        this.filterTypeId = filterTypeId;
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

    public void setSortBy(String sortBy) {

        this.sortBy = sortBy;
    }

    public void setSortReverse(String sortReverse) {

        this.sortReverse = sortReverse;
    }

    @Override
    protected void startApiAfterAuthenticate() {

        // Parameters are built when the request goes out, reading the current fields.
        HashMap<String, String> params = buildRequestParams();
        GetUserListsService getUserListsService = getRestAdapter().create(GetUserListsService.class);
        getUserListsService.getUserLists(params, this);
    }

    public interface GetUserListsService {

        @GET("/userlists")
        void getUserLists(@QueryMap HashMap<String, String> params,
                Callback<UserListsResponse> callback);
    }
}
