/*
 * Loads one article by id from /content/article/{id}. Image sizes, screen width, a deep-link flag
 * and, when a stored user profile exists, the user's id go as signed query parameters.
 * getArticleDetails records its arguments, reads the profile and starts the authentication check.
 * startApiAfterAuthenticate then rebuilds SUB_URL with the id, builds the parameters and issues
 * the GET.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.content.ContentArticleGetResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSContentArticleGet extends RestClient<ContentArticleGetResponse> {
    private final String PARAM_IMAGE_SIZE = "image_size";
    private final String PARAM_NEXT_PREVIOUS_CONTENT_IMAGE_SIZE = "next_previous_content_image_size";
    private final String PARAM_SCREEN_WIDTH = "screen_width";
    private final String PARAM_DEEP_LINK = "deep_link";
    private int mArticleId;
    private String imageSize;
    private String nextPreviousContentImageSize;
    private int screenWidth;
    private boolean deepLink;
    private int userId;

    public WSContentArticleGet() {
        SUB_URL = getSubURL("/content/article/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        if (!TextUtils.isEmpty(this.imageSize)) {
            params.put(PARAM_IMAGE_SIZE, this.imageSize);
        }
        if (!TextUtils.isEmpty(this.nextPreviousContentImageSize)) {
            params.put(PARAM_NEXT_PREVIOUS_CONTENT_IMAGE_SIZE, this.nextPreviousContentImageSize);
        }
        // screen_width and deep_link are present on every request; getArticleDetails always sets
        // deepLink, so it is sent as "true", and a width of 0 is sent as "0".
        params.put(PARAM_SCREEN_WIDTH, "" + screenWidth);
        params.put(PARAM_DEEP_LINK, "" + deepLink);
        // userId keeps its default of 0 until a stored profile supplies one, and zero or negative
        // ids are left out.
        if (this.userId > 0) {
            params.put("user_id", "" + this.userId);
        }
        return addSignature(params);
    }

    public void getArticleDetails(int articleId, int screenWidth, String imageSize,
                                  String nextPreviousContentImageSize) {

        this.mArticleId = articleId;
        this.screenWidth = screenWidth;
        this.imageSize = imageSize;
        this.nextPreviousContentImageSize = nextPreviousContentImageSize;
        this.deepLink = true;
        // The saved profile is read on each call, so the user id reflects whoever is stored at
        // that moment.
        UserProfile user = new UserProfilePreference().getUserProfile();
        if (user != null) {
            userId = user.getId();
        }
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // SUB_URL is set to the prefix plus the id before the parameters are built and signed;
        // article 42 appends "42".
        SUB_URL = getSubURL("/content/article/") + this.mArticleId;
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(ContentArticleGetData.class).getArticle(this.mArticleId, params, this);
    }

    private interface ContentArticleGetData {
        /**
         * encode = false leaves the path value unescaped, which an int id never needs since it
         * holds only digits and an optional minus sign.
         */
        @GET("/content/article/{id}")
        void getArticle(@Path(encode = false, value = "id") int id, @QueryMap HashMap<String, String> hashMap, Callback<ContentArticleGetResponse> callback);
    }
}
