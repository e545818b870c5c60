/*
 * Loads one article by id with a signed GET to /content/article/{id}. getArticleDetailById only
 * stores the id and calls checkAuthenticateToCallApi. startApiAfterAuthenticate points SUB_URL at
 * that article, builds the query map and requests it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.articledetail.ArticleDetailResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetArticleDetail extends RestClient<ArticleDetailResponse> {

    private String articleDetailId;

    public WSGetArticleDetail() {
        SUB_URL = getSubURL("/content/article/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // Every request sends the same fixed display options: screen width 350, image size
        // 1080x810 for the article, 150x150 for next and previous items, deep links on, and body
        // format html|json.
        params.put("screen_width", "350");
        params.put("image_size", "1080x810");
        params.put("next_previous_content_image_size", "150x150");
        params.put("deep_link", "true");
        params.put("body_as_json", "html|json");
        return addSignature(params);
    }

    public void getArticleDetailById(String id) {
        articleDetailId = id;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // If no id was stored, string concatenation appends the text null to the sub-URL.
        SUB_URL = getSubURL("/content/article/") + articleDetailId;
        HashMap<String, String> params = buildRequestParams();

        getRestAdapter().create(GetArticleDetailService.class)
                .getArticleDetail(articleDetailId, params, this);
    }

    public interface GetArticleDetailService {
        @GET("/content/article/{id}")
        void getArticleDetail(
                                @Path("id") String id,
                                @QueryMap HashMap<String, String> params,
                                Callback<ArticleDetailResponse> callBack
        );
    }
}
