/*
 * Uploads one image file as a multipart POST: uploadPhoto stores the Uri and starts
 * authentication, then startApiAfterAuthenticate builds the signed query map and the multipart
 * body and sends both. The constructor gives this client its own RestAdapter, whose endpoint adds
 * /json to the API base.
 */
package hgwr.android.app.domain.restapi;

import android.net.Uri;

import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.io.File;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class WSMissingPhotoUploadMultiPart extends RestClient<MissingBizPhotoUploadResponse> {

    /**
     * Null until uploadPhoto runs; attachFiles reads it, so run needs a Uri stored first.
     */
    private Uri imageUri = null;

    public WSMissingPhotoUploadMultiPart() {
        SUB_URL = getSubURL("/submit_business_photos");

        // Request logging is off and the endpoint is getApiBase() plus /json, so the POST goes to
        // that base plus /submit_business_photos; the HTTP client and Gson converter reuse the
        // inherited okHttpClient and gson.
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getApiBase() + "/json")
                .setConverter(new GsonConverter(gson))
                .build();
    }

    private MultipartTypedOutput attachFiles(Uri fileUri) {
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();

        multipartTypedOutput.addPart("filename", new TypedString(fileUri.getLastPathSegment()));
        multipartTypedOutput.addPart("name", new TypedString("source"));
        multipartTypedOutput.addPart("image", makeFile(fileUri.getPath()));

        return multipartTypedOutput;
    }

    private TypedFile makeFile(String path) {
        File file = new File(path);
        return new TypedFile("image/*", file);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // Only the query map is signed; the multipart body is not part of what addSignature sees.
        return addSignature(params);
    }

    public void run() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(PostMissingBizPhotoUploadMultiPart.class).submitData(attachFiles(imageUri), params, this);
    }

    public void uploadPhoto(Uri imageUri) {
        this.imageUri = imageUri;
        checkAuthenticateToCallApi();
    }

    public interface PostMissingBizPhotoUploadMultiPart {
        @POST("/submit_business_photos")
        public void submitData(@Body MultipartTypedOutput body,
                               @QueryMap HashMap<String, String> params,
                               Callback<MissingBizPhotoUploadResponse> callback
        );
    }
}
