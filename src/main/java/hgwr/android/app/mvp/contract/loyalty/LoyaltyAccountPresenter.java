package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyAccountPresenter extends Presenter {
  /**
   * Both arguments are Strings, so swapping countryCode and phoneNumber still compiles.
   */
  void updatePhoneNumber(String countryCode, String phoneNumber);
}
