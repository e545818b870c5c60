/*
 * Confirms a prepared photo upload by POSTing to "/submissions/photo". The constructor stores the
 * request body. run() starts the inherited authentication check, and startApiAfterAuthenticate
 * then sends the body with a signature in the sig query parameter. Unlike the other submission
 * posts in this package, it writes no session token into the body and signs params.toString()
 * instead of Gson JSON.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.SubmissionsPhotoprepUploadConfirmRequest;
import hgwr.android.app.domain.response.submissions.SubmissionsPhotoprepUploadConfirmResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSSubmissionsPhotoprepUploadConfirm extends RestClient<SubmissionsPhotoprepUploadConfirmResponse> {

    private SubmissionsPhotoprepUploadConfirmRequest params = null;

    private interface PostSubmissionFullData {

        @Headers({ "Content-Type: application/json" })
        @POST ("/submissions/photo")
        public void createParamsData(@Query("sig") String signature, @Body SubmissionsPhotoprepUploadConfirmRequest data, Callback<SubmissionsPhotoprepUploadConfirmResponse> cb);
    }

    public WSSubmissionsPhotoprepUploadConfirm(SubmissionsPhotoprepUploadConfirmRequest argParams) {
        params = argParams;
        SUB_URL = getSubURL("/submissions/photo");
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        RestAdapter restAdapter = getRestAdapter();
        PostSubmissionFullData adapter = restAdapter.create(PostSubmissionFullData.class);
        // The signature input is the request's toString() output, so any change to that method's
        // format changes the sig value sent.
        adapter.createParamsData(getSignature(params.toString()), params, this);

    }

}
