/*
 * Fetches a page of badges with a signed GET to /badges, optionally filtered by user id and title.
 * Each fetchBadges overload stores the paging and filter values in fields and calls
 * checkAuthenticateToCallApi. buildRequestParams reads those fields when startApiAfterAuthenticate
 * runs.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.badges.BadgeResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Web service to get badges
 */
public class WSGetBadges extends RestClient<BadgeResponse> {
    private Integer filterUserId;   // User ID
    private String filterTitle;

    private int page = 1;
    private int perPage = 10;

    public WSGetBadges() {
        SUB_URL = getSubURL("/badges");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        // Every fetchBadges overload sets this field. The shorter ones pass 0, which boxes to a
        // non-null Integer, so filter_user_id is sent as 0 for them.
        if (filterUserId != null)
            params.put("filter_user_id", String.valueOf(filterUserId));
        // A title is only sent when checkNotEmptyValue accepts it; the shorter overloads pass
        // null.
        if (checkNotEmptyValue(filterTitle))
            params.put("filter_title", filterTitle);
        return addSignature(params);
    }

    public void fetchBadges() {
        fetchBadges(0, null, 1, 10);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetBadgesService.class).getBadges(params, this);
    }

    public void fetchBadges(int page, int perPage) {
        fetchBadges(0, null, page, perPage);
    }

    public void fetchBadges(int userId, String filterTitle, int page, int perPage) {
        this.filterUserId = userId;
        this.filterTitle = filterTitle;
        this.page = page;
        this.perPage = perPage;
        checkAuthenticateToCallApi();
    }

    public interface GetBadgesService {
        @GET("/badges")
        void getBadges(@QueryMap HashMap<String, String> params, Callback<BadgeResponse> callback);
    }
}
