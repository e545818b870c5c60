package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.BaseView;

public interface LoyaltyCodeView extends BaseView {

  /**
   * Unlike most views here, showPhoneNumberUpdated takes no tag argument.
   */
  void showPhoneNumberUpdated(String error);
}
