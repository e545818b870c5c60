package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.contract.base.BaseView;

/**
 * The cashout and the Dash account check each report to their own callback.
 */
public interface LoyaltyResultView extends BaseView {
  void showCashoutResult(BaseResponse data, String error);

  void showDashAccountCheckResult(BaseResponse data, String error);
}
