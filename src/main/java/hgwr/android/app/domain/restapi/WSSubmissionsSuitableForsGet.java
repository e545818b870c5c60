/*
 * Requests the "/submissions/suitable_fors" list by GET, sending only the inherited base
 * parameters plus a signature. run() starts the inherited authentication check, and
 * startApiAfterAuthenticate sends the map with this object as the callback. The response is parsed
 * as SubmissionsPhotosGetResponse.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.submissions.SubmissionsPhotosGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSSubmissionsSuitableForsGet extends RestClient<SubmissionsPhotosGetResponse> {


    private interface SubmissionSuitableData {

        @GET ("/submissions/suitable_fors")
        public void createParamsData(@QueryMap HashMap<String,String> params, Callback<SubmissionsPhotosGetResponse> cb);
    }

    /**
     * Sets page 1 and 10 per page, although this class adds no paging parameters of its own.
     */
    public WSSubmissionsSuitableForsGet() {
        SUB_URL = getSubURL("/submissions/suitable_fors");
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
        SubmissionSuitableData data = restAdapter.create(SubmissionSuitableData.class);
        data.createParamsData(hmParams, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        addSignature(params);
        return params;
    }
}
