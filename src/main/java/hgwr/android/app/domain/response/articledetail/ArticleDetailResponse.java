/*
 * Response that carries a list of full article detail items alongside the BaseResponse fields.
 */
package hgwr.android.app.domain.response.articledetail;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class ArticleDetailResponse extends BaseResponse {
    private ArrayList<ArticleDetailItem> articles;

    public ArrayList<ArticleDetailItem> getArticles() {
        return articles;
    }
}
