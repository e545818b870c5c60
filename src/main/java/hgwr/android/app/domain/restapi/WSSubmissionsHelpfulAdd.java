/*
 * Posts a "helpful" mark for one submission to "/submissions/helpful/{id}". The constructor stores
 * the id and the request body. run() starts the inherited authentication check, and
 * startApiAfterAuthenticate then writes the session token into the body, signs the body's JSON and
 * sends it as a JSON POST with the signature in the sig query parameter.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.SubmissionsHelpfulAddRequest;
import hgwr.android.app.domain.response.submissions.SubmissionsHelpfulAddResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class WSSubmissionsHelpfulAdd extends RestClient<SubmissionsHelpfulAddResponse> {

    private int submissionID;
    private SubmissionsHelpfulAddRequest params = null;

    private interface PostSubmissionFullData {

        @Headers({ "Content-Type: application/json" })
        @POST ("/submissions/helpful/{id}")
        public void createParamsData(@Path("id") int id, @Query("sig") String signature, @Body SubmissionsHelpfulAddRequest data, Callback<SubmissionsHelpfulAddResponse> cb);
    }

    public WSSubmissionsHelpfulAdd(int id, SubmissionsHelpfulAddRequest argParams) {
        submissionID = id;
        params = argParams;
        SUB_URL = getSubURL("/submissions/helpful/") + id;
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The token is set before serializing, so the signed JSON and the body that is sent both
        // include it; argParams must not be null, because it is dereferenced here.
        params.setSessionToken(getSessionToken());

        RestAdapter restAdapter = getRestAdapter();
        PostSubmissionFullData adapter = restAdapter.create(PostSubmissionFullData.class);
        // The signature and the @Body come from the same object at the same moment, so nothing may
        // change params between these two uses.
        adapter.createParamsData(submissionID,getSignature(gson.toJson(params).toString()), params, this);

    }


}
