/*
 * Requests a page of full submission records from the "/submissions/full" GET endpoint. Callers
 * set filters through the setters and then call run(), which only starts the inherited
 * authentication check; the request itself is sent from startApiAfterAuthenticate, which builds
 * the signed query map and hands it to a Retrofit proxy with this object as the callback. Only
 * fields holding a usable value become query parameters, so zero ids and empty strings are left
 * out. refreshCache and createdTime are stored and returned by their getters, but
 * buildRequestParams never reads them.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.submissions.SubmissionsFullGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSSubmissionsFullGet extends RestClient<SubmissionsFullGetResponse> {

    final private String PARAM_USER_ID = "user_id";
    final private String PARAM_RESTAURANT_ID = "restaurant_id";
    final private String PARAM_FILTER = "filter";
    final private String PARAM_IMAGE_SIZES = "image_sizes";
    final private String PARAM_REFRESH_CACHE = "refresh_cache";
    final private String PARAM_PAGE = "page";
    final private String PARAM_SORT_BY = "sort_by";
    final private String PARAM_THUMB_UP = "is_thumbs_up";

    private interface SubmissionFullData {

        @GET ("/submissions/full")
        public void createParamsData(@QueryMap HashMap<String,String> params, Callback<SubmissionsFullGetResponse> cb);
    }

    //Params
    private int userId;
    private int restaurantId;
    private String filter;
    private String imageSizes;
    private Boolean refreshCache;
    private long createdTime;
    private String sortBy;
    private Boolean isThumbUp;

    /**
     * Paging starts at page 1 with 10 per page; perPage is not added to the map in this class, so
     * it only reaches the request if the base parameters include it.
     */
    public WSSubmissionsFullGet() {
        SUB_URL = getSubURL("/submissions/full");
        page = 1;
        perPage = 10;
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        // The map is built at send time, so every setter call made before run() is reflected in
        // the request.
        HashMap<String,String> hmParams = buildRequestParams();
        RestAdapter restAdapter = getRestAdapter();
        SubmissionFullData data = restAdapter.create(SubmissionFullData.class);
        data.createParamsData(hmParams, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // Ids of zero or less count as unset: setUserId(0) leaves user_id out, while setUserId(42)
        // sends user_id=42.
        if(userId>0)
            params.put(PARAM_USER_ID,"" + userId);

        if(restaurantId>0)
            params.put(PARAM_RESTAURANT_ID,"" + restaurantId);

        if(!TextUtils.isEmpty(filter))
            params.put(PARAM_FILTER,filter);

        if(!TextUtils.isEmpty(imageSizes))
            params.put(PARAM_IMAGE_SIZES, imageSizes);

        // The cache is always refreshed, regardless of refreshCache
        params.put(PARAM_REFRESH_CACHE,String.valueOf(true));

        params.put(PARAM_PAGE,String.valueOf(page));

        if(!TextUtils.isEmpty(sortBy))
            params.put(PARAM_SORT_BY,sortBy);

        // A null Boolean leaves is_thumbs_up out; setThumbUp(true) sends "true" and
        // setThumbUp(false) sends "false".
        if(isThumbUp != null)
            params.put(PARAM_THUMB_UP, String.valueOf(isThumbUp));

        // addSignature runs after every entry is in place, so a parameter added below this call
        // would not be part of what it receives.
        return addSignature(params);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getImageSizes() {
        return imageSizes;
    }

    public void setImageSizes(String imageSizes) {
        this.imageSizes = imageSizes;
    }

    public Boolean getRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(Boolean refreshCache) {
        this.refreshCache = refreshCache;
    }


    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * The page parameter is taken from the field this setter writes, so setPage(3) followed by
     * run() sends page=3.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setThumbUp(Boolean isThumbUp) {
        this.isThumbUp = isThumbUp;
    }
}
