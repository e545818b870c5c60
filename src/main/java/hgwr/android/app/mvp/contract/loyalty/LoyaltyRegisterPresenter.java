package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyRegisterPresenter extends Presenter {
  /**
   * Takes no input: the messages are fetched without a member id.
   */
  void loadLoyaltyMessages();

  void loadLoyaltyProfile(int memberId);
}
