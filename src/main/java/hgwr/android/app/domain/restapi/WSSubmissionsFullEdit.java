/*
 * Updates an existing submission by sending a PUT with a signed JSON body to a path ending in the
 * submission id. Both the id and the request are fixed by the constructor, and run calls the base
 * authentication check. startApiAfterAuthenticate then rebuilds SUB_URL with the id, stamps the
 * session token onto the request, and signs its JSON before sending.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.SubmissionsFullEditRequest;
import hgwr.android.app.domain.response.submissions.SubmissionsFullEditResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class WSSubmissionsFullEdit extends RestClient<SubmissionsFullEditResponse> {

    private int submissionID;
    private SubmissionsFullEditRequest params = null;

    public WSSubmissionsFullEdit(int ID,SubmissionsFullEditRequest params){
        this.submissionID =ID;
        this.params = params;
        this.SUB_URL = getSubURL("/submissions/full/");
    }

    public void run() {
        checkAuthenticateToCallApi();
    }
    @Override
    protected  void startApiAfterAuthenticate() {
        // SUB_URL is only completed with the id here; until then it holds the bare
        // /submissions/full/ path from the constructor.
        this.SUB_URL = getSubURL("/submissions/full/")+submissionID;
        params.setSessionToken(getSessionToken());
        // The id fills the {id} path segment, and the signature is computed from the JSON of the
        // same request object sent as the body, after its token was set.
        getRestAdapter().create(PostSubmissionFullData.class).createParamsData(submissionID,getSignature(gson.toJson(params).toString()),params, this);
    }

    private interface PostSubmissionFullData {

        @Headers("Content-Type: application/json")
        @PUT("/submissions/full/{id}")
        void createParamsData(@Path("id") int id,@Query("sig") String sig, @Body() SubmissionsFullEditRequest params, Callback<SubmissionsFullEditResponse> submissionFullEditResponseCallback);
    }
}
