/*
 * Sends a photo preparation request to "/submissions/photoprep" as a signed JSON POST. The body
 * comes either from the constructor or from uploadPhoto, which stores it and starts the
 * authentication check in one step; run() starts the check with whatever body is already stored.
 * startApiAfterAuthenticate writes the session token into the body before signing its JSON, then
 * posts it with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.SubmissionsPhotoprepUploadRequest;
import hgwr.android.app.domain.response.submissions.SubmissionsPhotoprepUploadResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSSubmissionsPhotoprepUpload extends RestClient<SubmissionsPhotoprepUploadResponse> {

    private SubmissionsPhotoprepUploadRequest params = null;

    private interface PostSubmissionFullData {

        @Headers({ "Content-Type: application/json" })
        @POST ("/submissions/photoprep")
        public void createParamsData(@Query("sig") String signature, @Body SubmissionsPhotoprepUploadRequest data, Callback<SubmissionsPhotoprepUploadResponse> cb);
    }

    public WSSubmissionsPhotoprepUpload(SubmissionsPhotoprepUploadRequest argParams) {
        params = argParams;
        SUB_URL = getSubURL("/submissions/photoprep");
    }

    /**
     * This constructor leaves params null, so uploadPhoto must supply a body before sending;
     * startApiAfterAuthenticate dereferences it.
     */
    public WSSubmissionsPhotoprepUpload() {
        SUB_URL = getSubURL("/submissions/photoprep");
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        params.setSessionToken(getSessionToken());

        RestAdapter restAdapter = getRestAdapter();
        PostSubmissionFullData adapter = restAdapter.create(PostSubmissionFullData.class);
        adapter.createParamsData(getSignature(gson.toJson(params).toString()), params, this);

    }

    /**
     * Replaces any body given to the constructor, so the last body set is the one sent.
     */
    public void uploadPhoto(SubmissionsPhotoprepUploadRequest params) {
        this.params = params;
        checkAuthenticateToCallApi();
    }

}
