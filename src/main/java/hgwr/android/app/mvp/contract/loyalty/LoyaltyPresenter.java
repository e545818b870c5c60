package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyPresenter extends Presenter {
  /**
   * memberId is a plain int, and this contract enforces no range.
   */
  void loadCashoutHistory(int memberId);
}
