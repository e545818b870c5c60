/*
 * Fetches one gallery's detail by id through Retrofit, with fixed screen-width, image-size and
 * deep-link query parameters plus a signature. getGalleryDetailById stores the id and calls
 * checkAuthenticateToCallApi. startApiAfterAuthenticate then rebuilds SUB_URL with the id, builds
 * the parameters and issues the GET with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.gallerydetail.GalleryDetailResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetGalleryDetail extends RestClient<GalleryDetailResponse> {

    private String galleryDetailId;

    public WSGetGalleryDetail() {
        SUB_URL = getSubURL("/content/gallery/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        params.put("screen_width", "350");
        params.put("image_size", "1080x810");
        params.put("next_previous_content_image_size", "150x150");
        params.put("deep_link", "true");
        return addSignature(params);
    }

    public void getGalleryDetailById(String galleryId) {

        this.galleryDetailId = galleryId;

        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {

        // Rebuilt from the base path each time rather than appended to the current value, so
        // repeated calls do not stack ids; for id "42" it becomes the base path followed by "42".
        SUB_URL = getSubURL("/content/gallery/") + galleryDetailId;

        HashMap<String, String> params = buildRequestParams();

        GetGalleryDetailService getGalleryDetailService =
                getRestAdapter().create(GetGalleryDetailService.class);

        getGalleryDetailService.getGalleryDetail(galleryDetailId, params, this);
    }

    public interface GetGalleryDetailService {

        @GET("/content/gallery/{id}")
        void getGalleryDetail(@Path("id") String id, @QueryMap HashMap<String, String> optionParams,
                              Callback<GalleryDetailResponse> callback);
    }
}
