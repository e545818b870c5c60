/*
 * Gets a page of recommendation submissions from "/submissions/recommendations". Callers set the
 * restaurant, filter term and sort options, then run() starts the inherited authentication check;
 * startApiAfterAuthenticate builds the signed query map and sends it with this object as the
 * callback. Besides the optional fields, every request carries two fixed parameters,
 * have_recommendation_item_id=Y and filter_status=1, which no setter in this class can change.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.submissions.SubmissionsRecommendationsGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSSubmissionsRecommendationsGet extends RestClient<SubmissionsRecommendationsGetResponse> {

    final private String PARAM_RESTAURANT_ID = "restaurant_id";
    final private String PARAM_FILTERTERM = "filter_term";
    final private String PARAM_FILTER_STATUS = "filter_status";
    final private String PARAM_SORTBY = "sort_by";
    final private String PARAM_SORTREVERSE = "sort_reverse";
    final private String PARAM_HAVE_RECOMMENDATION_ITEM_ID = "have_recommendation_item_id";

    private interface SubmissionRecommendationsData {

        @GET ("/submissions/recommendations")
        public void createParamsData(@QueryMap HashMap<String,String> params, Callback<SubmissionsRecommendationsGetResponse> cb);
    }

    //Params
    private int restaurantId;
    private String filterTerm;
    private String sortBy;
    private String sortReverse;

    public WSSubmissionsRecommendationsGet() {
        SUB_URL = getSubURL("/submissions/recommendations");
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
        SubmissionRecommendationsData data = restAdapter.create(SubmissionRecommendationsData.class);
        data.createParamsData(hmParams, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // A restaurant id of zero or less is left out, so setRestaurantId(0) sends no
        // restaurant_id.
        if(restaurantId>0)
            params.put(PARAM_RESTAURANT_ID, "" + restaurantId);

        // A null or empty filter term is omitted instead of being sent as a blank value.
        if(!TextUtils.isEmpty(filterTerm))
            params.put(PARAM_FILTERTERM,filterTerm);

        if(!TextUtils.isEmpty(sortBy))
            params.put(PARAM_SORTBY,sortBy);

        // The sortReverse string is passed through exactly as given, with no check of its value.
        if(!TextUtils.isEmpty(sortReverse))
            params.put(PARAM_SORTREVERSE,sortReverse);

        // These two entries are added on every call, after the optional ones and under their own
        // keys, so they always appear in the request.
        params.put(PARAM_HAVE_RECOMMENDATION_ITEM_ID, "Y");
        params.put(PARAM_FILTER_STATUS, String.valueOf(1));

        // The signature is added only after the fixed entries are in place.
        return addSignature(params);
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setFilterTerm(String filterTerm) {
        this.filterTerm = filterTerm;
    }

    public String getFilterTerm() {
        return filterTerm;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortReverse(String sortReverse) {
        this.sortReverse = sortReverse;
    }

    public String getSortReverse() {
        return sortReverse;
    }


}
