package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyCodePresenter extends Presenter {
  /**
   * Taking a String keeps any leading zeros a phone number may have.
   */
  void checkLoyaltyMobilePhone(String phoneNumber);
}
