/*
 * View callback that receives a list of cashout items together with an error string.
 */
package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.CashoutItem;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface CashoutView extends BaseView {

  void showCashouts(List<CashoutItem> data, String error);
}
