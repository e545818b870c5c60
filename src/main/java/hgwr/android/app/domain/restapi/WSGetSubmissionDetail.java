/*
 * Fetches the details of one submission by its numeric id. getSubmissionDetail stores the id and
 * starts authentication. startApiAfterAuthenticate appends the id to SUB_URL, builds signed
 * parameters and calls the Retrofit service. The instance receives the response as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.submissions.SubmissionDetailResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * API class to get submission detail information
 *
 */
public class WSGetSubmissionDetail extends RestClient<SubmissionDetailResponse> {
    public interface GetSubmissionDetailService {
        @GET("/submission/{submissionId}")
        void getSubmissionDetail(@Path("submissionId") int submissionId,
                                 @QueryMap HashMap<String, String> paramsMap, Callback<SubmissionDetailResponse> callback);
    }

    /**
     * Submission id for the path; it stays 0 until getSubmissionDetail sets it.
     */
    private int submissionId;

    public WSGetSubmissionDetail() {
        super();
        SUB_URL = getSubURL("/submission/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // Only the base client's parameters are sent before signing.
        HashMap<String, String> params = super.buildRequestParams();

        return addSignature(params);
    }

    public void getSubmissionDetail(int submissionId) {
        SUB_URL = getSubURL("/submission/");
        this.submissionId = submissionId;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The id is appended to the base path before the parameters are built and signed.
        SUB_URL = getSubURL("/submission/")+ submissionId;
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetSubmissionDetailService.class).getSubmissionDetail(submissionId, params, this);
    }
}
