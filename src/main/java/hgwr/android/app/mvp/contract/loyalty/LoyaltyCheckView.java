package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.contract.base.BaseView;

public interface LoyaltyCheckView extends BaseView {

  /**
   * Takes two Strings, error and status, so callers must keep their order consistent.
   */
  void showLoyaltyCheck(CheckLoyalty data, String error, String status);
}
