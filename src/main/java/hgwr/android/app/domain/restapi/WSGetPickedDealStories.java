/*
 * Requests the picked deal stories list with fixed filters: one result, upcoming deals included,
 * validity set to the current time in seconds, and the fully redeemed filter on. The public
 * getPickedDealStories only calls checkAuthenticateToCallApi. The request is built and sent in the
 * startApiAfterAuthenticate override, which the base class must invoke, and this object is passed
 * as the Retrofit callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.deal.PickedDealStoriesResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetPickedDealStories extends RestClient {

    public WSGetPickedDealStories() {
        SUB_URL = getSubURL("/picked_deals_stories");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestData = super.buildRequestParams();
        requestData.put("limit", "1");
        requestData.put("include_upcoming", "true");
        // Recomputed on every build, so each send carries the time it was built, not the time this
        // object was constructed.
        requestData.put("valid_date", String.valueOf(AppUtils.currentTimeSeconds()));
        requestData.put("filter_fully_redeemed", "true");

        return addSignature(requestData);
    }

    public interface GetPickedDealStoriesService {
        @GET("/picked_deals_stories")
        void getPickedDealStories(@QueryMap HashMap<String, String> requestData, Callback<PickedDealStoriesResponse> response);
    }

    public void getPickedDealStories() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPickedDealStoriesService.class).getPickedDealStories(requestData, this);
    }
}
