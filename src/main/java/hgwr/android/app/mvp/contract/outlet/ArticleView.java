/*
 * View callbacks for an article list and an outlet article response, each ending with a String
 * parameter named tag rather than error.
 */
package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.domain.response.articledetail.ArticleDetailItem;
import hgwr.android.app.domain.response.articledetail.OutletArticleDetailResponse;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface ArticleView extends BaseView {

  void showArticles(List<ArticleDetailItem> data, String tag);

  void showOutletArticle(OutletArticleDetailResponse data, String tag);
}
