package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface PromotionCategoryView extends BaseView {
  /**
   * Categories arrive as plain strings, paired with an error message.
   */
  void showCategories(List<String> result, String error);
}
