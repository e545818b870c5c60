/*
 * Fetches a paged list of food-and-drink restaurant data for one parent id, using a fixed set of
 * sort, search and include flags plus a signature. Callers set filterParentId, page and perPage,
 * then call getOutletArticleDetail, which calls checkAuthenticateToCallApi.
 * startApiAfterAuthenticate reads those fields when it builds the parameters and issues the GET
 * with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.articledetail.OutletArticleDetailResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetOutletArticleDetail extends RestClient<OutletArticleDetailResponse> {
    public String getFilterParentId() {
        return filterParentId;
    }

    public void setFilterParentId(String filterParentId) {
        this.filterParentId = filterParentId;
    }

    /**
     * Defaults to "", and buildRequestParams puts it every time, so an unset parent id is still
     * sent as an empty filter_parent_id.
     */
    private String filterParentId = "";

    /**
     * Paging starts at page 1 with 10 rows per page; these fields, not the base class's, feed the
     * query.
     */
    private int page = 1;
    private int perPage = 10;

    public WSGetOutletArticleDetail() {
        SUB_URL = getSubURL("/restaurants/data");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // For page 2 with the default size, the query carries page=2 and per_page=10.
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        params.put("sort_by", "bookable");
        params.put("sort_reverse", "true");
        params.put("filter_category", "Food & Drink");
        params.put("search_type", "food");
        params.put("include_rnr", "N");
        params.put("include_properties", "Y");
        params.put("include_hgw", "Y");
        params.put("include_timeslots", "N");
        params.put("include_rnr", "Y");
        params.put("filter_parent_id", filterParentId);

        return addSignature(params);
    }

    public void getOutletArticleDetail() {
        checkAuthenticateToCallApi();
    }

    @Override
    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetOutletArticleDetailService getOutletArticleDetailService =
                getRestAdapter().create(GetOutletArticleDetailService.class);

        getOutletArticleDetailService.getOutletArticleDetail(params, this);
    }

    public interface GetOutletArticleDetailService {

        @GET("/restaurants/data")
        void getOutletArticleDetail(@QueryMap HashMap<String, String> optionParams,
                                    Callback<OutletArticleDetailResponse> callback);
    }
}
