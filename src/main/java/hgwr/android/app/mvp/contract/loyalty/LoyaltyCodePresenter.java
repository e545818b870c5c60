package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyCodePresenter extends Presenter {
  /**
   * Taking a String keeps any leading zeros a code may have.
   */
  void verifyCode(String value);
}
