package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.contract.base.BaseView;

public interface LoyaltyCheckView extends BaseView {

  /**
   * Takes two String tags, so callers must keep their order consistent.
   */
  void showLoyaltyCheck(CheckLoyalty data, String tag, String tag2);
}
