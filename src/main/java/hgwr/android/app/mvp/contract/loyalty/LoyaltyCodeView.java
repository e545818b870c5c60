package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.BaseView;

public interface LoyaltyCodeView extends BaseView {

  /**
   * Unlike most views here, showPhoneNumberUpdated takes only the error.
   */
  void showPhoneNumberUpdated(String error);
}
