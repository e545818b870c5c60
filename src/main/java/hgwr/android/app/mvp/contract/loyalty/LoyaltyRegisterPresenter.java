package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyRegisterPresenter extends Presenter {
  /**
   * Takes no member id, unlike loadLoyaltyProfile.
   */
  void loadLoyaltyMessages();

  void loadLoyaltyProfile(int memberId);
}
