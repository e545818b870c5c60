/*
 * Loads one gallery by id from /content/gallery/{id}, sending image sizes, screen width, the
 * deep-link flag and an optional user id as signed query parameters. getGuideDetails stores its
 * arguments and starts the base client's authentication check. startApiAfterAuthenticate appends
 * the id to SUB_URL, builds the parameters from the stored fields and issues the GET with this
 * client as the callback. Fields are read only when the request is built, so the values from the
 * latest getGuideDetails call are the ones sent.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.content.ContentGalleryGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSContentGalleryGet extends RestClient<ContentGalleryGetResponse> {
    private final String PARAM_IMAGE_SIZE = "image_size";
    private final String PARAM_NEXT_PREVIOUS_CONTENT_IMAGE_SIZE = "next_previous_content_image_size";
    private final String PARAM_SCREEN_WIDTH = "screen_width";
    private final String PARAM_DEEP_LINK = "deep_link";
    private int mId;
    private String imageSize;
    private String nextPreviousContentImageSize;
    private int screenWidth;
    private boolean deepLink;
    private int userId;

    public WSContentGalleryGet() {
        SUB_URL = getSubURL("/content/gallery/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // Both image size parameters are optional: null or empty strings are not sent.
        if (!TextUtils.isEmpty(this.imageSize)) {
            params.put(PARAM_IMAGE_SIZE, this.imageSize);
        }
        if (!TextUtils.isEmpty(this.nextPreviousContentImageSize)) {
            params.put(PARAM_NEXT_PREVIOUS_CONTENT_IMAGE_SIZE, this.nextPreviousContentImageSize);
        }
        // Unlike the image sizes, screen_width and deep_link are always present; a screen width of
        // 0 goes out as "0".
        params.put(PARAM_SCREEN_WIDTH, "" + screenWidth);
        params.put(PARAM_DEEP_LINK, "" + deepLink);
        // A user id of zero, which stays in place when no profile was found, is omitted.
        if (this.userId > 0) {
            params.put("user_id", "" + this.userId);
        }
        return addSignature(params);
    }

    /**
     * Each call forces deep_link to true and reads the stored profile for a user id.
     */
    public void getGuideDetails(int galleryId, int screenWidth, String imageSize,
                                String nextPreviousContentImageSize) {

        this.mId = galleryId;
        this.screenWidth = screenWidth;
        this.imageSize = imageSize;
        this.nextPreviousContentImageSize = nextPreviousContentImageSize;
        this.deepLink = true;
        UserProfile user = new UserProfilePreference().getUserProfile();
        if (user != null) {
            userId = user.getId();
        }
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // For gallery 7 this becomes the getSubURL prefix followed by "7"; it is set before
        // buildRequestParams so it is current when the parameters are signed.
        SUB_URL = getSubURL("/content/gallery/") + this.mId;
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(ContentGalleryGetData.class).getGallery(this.mId, params, this);
    }

    private interface ContentGalleryGetData {
        /**
         * The gallery id fills the {id} segment without encoding, which an int value never needs.
         */
        @GET("/content/gallery/{id}")
        void getGallery(@Path(encode = false, value = "id") int id, @QueryMap HashMap<String, String> hashMap, Callback<ContentGalleryGetResponse> callback);
    }
}
