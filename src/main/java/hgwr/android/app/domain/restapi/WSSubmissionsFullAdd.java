/*
 * Posts a full submission as a signed JSON body to /submissions/full. The request object comes
 * from the constructor or from submitReview, and both run and submitReview call the base
 * authentication check. startApiAfterAuthenticate then stamps the session token onto the request,
 * signs its JSON, and sends it with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.response.submissions.SubmissionsFullAddResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSSubmissionsFullAdd extends RestClient<SubmissionsFullAddResponse> {

    /**
     * The request object must already be set, through the one-argument constructor or
     * submitReview, because startApiAfterAuthenticate dereferences it without a check.
     */
    public void run() {
        checkAuthenticateToCallApi();
    }

    private SubmissionsFullAddRequest params = null;

    public WSSubmissionsFullAdd(){
        this.SUB_URL = getSubURL("/submissions/full");
    }

    public WSSubmissionsFullAdd(SubmissionsFullAddRequest params){
        this.params = params;
        this.SUB_URL = getSubURL("/submissions/full");
    }

    private interface PostSubmissionFullData {

        @Headers("Content-Type: application/json")
        @POST("/submissions/full")
        void createParamsData(@Query("sig") String sig, @Body() SubmissionsFullAddRequest params, Callback<SubmissionsFullAddResponse> submissionFullReportCallback);
    }

    @Override
    protected  void startApiAfterAuthenticate() {
        // The token is written before the JSON is produced, so the signature covers the same body
        // that is posted.
        params.setSessionToken(getSessionToken());
        getRestAdapter().create(PostSubmissionFullData.class).createParamsData(getSignature(gson.toJson(params).toString()),params, this);
    }

    /**
     * Stores the request and starts the call in one step, replacing any request given to the
     * constructor.
     */
    public void submitReview(SubmissionsFullAddRequest params) {
        this.params = params;
        checkAuthenticateToCallApi();
    }

}
