/*
 * Reply carrying a list of full article items in its articles field, next to the shared status,
 * error and total fields.
 */
package hgwr.android.app.domain.response.content;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class ContentArticleGetResponse extends BaseResponse {

    private List<ArticleDetailedItem> articles;

    public List<ArticleDetailedItem> getArticles() {
        return articles;
    }
}
