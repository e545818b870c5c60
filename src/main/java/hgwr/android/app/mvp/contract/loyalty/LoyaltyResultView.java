package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.contract.base.BaseView;

/**
 * Success and failure both receive a BaseResponse, so the caller decides which method applies.
 */
public interface LoyaltyResultView extends BaseView {
  void showResult(BaseResponse data, String tag);

  void showFailure(BaseResponse data, String tag);
}
