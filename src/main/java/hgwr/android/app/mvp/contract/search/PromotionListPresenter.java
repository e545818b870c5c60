/*
 * Presenter contract with a single call that loads deal types.
 */
package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.contract.base.Presenter;

public interface PromotionListPresenter extends Presenter {
  void loadDealTypes();
}
