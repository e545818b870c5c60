/*
 * Fetches a page of submission photos from "/submissions/photos" by GET. Setters fill the filter
 * fields, run() starts the inherited authentication check, and startApiAfterAuthenticate builds
 * the signed query map and sends it with this object as the callback. The class declares its own
 * page field, and the overridden getPage and setPage read and write that field, so the page sent
 * is always the one set on this object.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.submissions.SubmissionsPhotosGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSSubmissionsPhotosGet extends RestClient<SubmissionsPhotosGetResponse> {

    final private String PARAM_USER_ID = "user_id";
    final private String PARAM_RESTAURANT_ID = "restaurant_id";
    final private String PARAM_IMAGE_SIZES = "image_sizes";
    final private String PARAM_PAGE = "page";

    private interface SubmissionPhotosData {

        @GET ("/submissions/photos")
        public void createParamsData(@QueryMap HashMap<String,String> params, Callback<SubmissionsPhotosGetResponse> cb);
    }


    //Params
    private int userId;
    private int restaurantId;
    private String imageSizes;
    /**
     * This field hides the inherited page, so the constructor's page = 1, the overridden accessors
     * and buildRequestParams all use this one.
     */
    private int page;

    public WSSubmissionsPhotosGet() {
        SUB_URL = getSubURL("/submissions/photos");
        page = 1;
        perPage = 10;
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String,String> hmParams = buildRequestParams();
        RestAdapter restAdapter = getRestAdapter();
        SubmissionPhotosData data = restAdapter.create(SubmissionPhotosData.class);
        data.createParamsData(hmParams, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // The page is sent on every call, with no range check, so 0 or a negative value goes out
        // unchanged; the default is 1.
        params.put(PARAM_PAGE,String.valueOf(page));

        // Ids of zero or less are left out: with userId 0 and restaurantId 7 the map gains
        // restaurant_id=7 and no user_id.
        if(userId > 0)
            params.put(PARAM_USER_ID, String.valueOf(userId));
        if(restaurantId > 0)
            params.put(PARAM_RESTAURANT_ID, String.valueOf(restaurantId));
        if(!TextUtils.isEmpty(imageSizes))
            params.put(PARAM_IMAGE_SIZES, imageSizes);

        // The signature is added last, after all entries are in the map.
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

    public String getImageSizes() {
        return imageSizes;
    }

    public void setImageSizes(String imageSizes) {
        this.imageSizes = imageSizes;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }
}
