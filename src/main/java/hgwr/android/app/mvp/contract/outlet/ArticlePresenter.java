package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.contract.base.Presenter;

public interface ArticlePresenter extends Presenter {
  /**
   * Two ints then a String, so swapping page and perPage still compiles.
   */
  void loadOutletArticleDetail(int page, int perPage, String filterParentId);

  void loadArticle(String value);
}
