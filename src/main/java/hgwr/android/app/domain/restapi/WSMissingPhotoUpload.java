/*
 * Uploads business photos as a signed JSON request: uploadPhoto stores the request and starts
 * authentication, and startApiAfterAuthenticate stamps the session token, signs the request's JSON
 * and posts it to the photo path.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.MissingBizPhotoUploadRequest;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSMissingPhotoUpload extends RestClient<MissingBizPhotoUploadResponse> {

    /**
     * Null until uploadPhoto runs; run reuses whatever request is stored, and
     * startApiAfterAuthenticate dereferences it, so a request must be stored first.
     */
    private MissingBizPhotoUploadRequest params = null;

    public WSMissingPhotoUpload() {
        SUB_URL = getSubURL("/submit_business_photos");
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The token is set before signing, so the signature and the body hold the same token.
        params.setSessionToken(getSessionToken());
        getRestAdapter().create(PostMissingBizPhotoUpload.class).createParamsData(getSignature(gson.toJson(params).toString()), params, this);
    }

    public void uploadPhoto(MissingBizPhotoUploadRequest params) {
        this.params = params;
        checkAuthenticateToCallApi();
    }

    private interface PostMissingBizPhotoUpload {
        @Headers("Content-Type: application/json")
        @POST("/submit_business_photos")
        void createParamsData(@Query("sig") String signature, @Body MissingBizPhotoUploadRequest params, Callback<MissingBizPhotoUploadResponse> callback);
    }

}
