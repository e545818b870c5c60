package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.BaseView;

public interface LoyaltyCodeView extends BaseView {

  /**
   * Unlike most views here, showCode takes no tag argument.
   */
  void showCode(String data);
}
