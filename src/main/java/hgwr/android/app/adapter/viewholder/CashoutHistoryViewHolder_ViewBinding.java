/*
 * Assigns the three StyledTextView fields of CashoutHistoryViewHolder from the row layout and
 * nulls them on unbind. Each lookup fails if the id is missing or the view is not a
 * StyledTextView. A second unbind throws IllegalStateException, because the first one already set
 * target to null.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class CashoutHistoryViewHolder_ViewBinding implements Unbinder {
  private CashoutHistoryViewHolder target;

  @UiThread
  public CashoutHistoryViewHolder_ViewBinding(CashoutHistoryViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashout_title, "field 'tvTitle'", StyledTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_cashout_date, "field 'tvDate'", StyledTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashoutHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvAmount = null;
  }
}
