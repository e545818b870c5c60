package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Paging request. Until set, page and perPage stay 0 and refreshCache stays false.
 */
public class GetInspiredDataRequest extends BaseRequest {

    private int page;

    @SerializedName("per_page")
    private int perPage;

    /**
     * Sent under the key refresh_cache.
     */
    @SerializedName("refresh_cache")
    private boolean refreshCache;

    /**
     * @return the page
     */
    public int getPage() {
        return page;
    }

    /**
     * @return the perPage
     */
    public int getPerPage() {
        return perPage;
    }

    /**
     * @return the refreshCache
     */
    public boolean isRefreshCache() {
        return refreshCache;
    }

    /**
     * @param page the page to set
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * @param perPage the perPage to set
     */
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    /**
     * @param refreshCache the refreshCache to set
     */
    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

}
