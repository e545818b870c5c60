package hgwr.android.app.mvp.contract.outlet;

import hgwr.android.app.contract.base.Presenter;

public interface ArticlePresenter extends Presenter {
  /**
   * Two ints then a String, so swapping index and height still compiles.
   */
  void updateCommentCount(int index, int height, String value);

  void loadArticle(String value);
}
