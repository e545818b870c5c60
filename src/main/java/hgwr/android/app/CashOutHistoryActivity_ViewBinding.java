/*
 * Wires the five view fields of CashOutHistoryActivity to views looked up by ID under a given root
 * view, and nulls them again on unbind. The constructor needs the layout holding those IDs to be
 * inflated already, and unbind works once, since a second call finds no target and throws.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class CashOutHistoryActivity_ViewBinding
    implements Unbinder {
  private CashOutHistoryActivity target;

  @UiThread
  public CashOutHistoryActivity_ViewBinding(CashOutHistoryActivity target, View source) {
    // The stored target is what unbind clears later, and its being non-null is the only record
    // that bindings are still live.
    this.target = target;

    // Each lookup is required, so a missing ID or a view of another type makes ButterKnife throw,
    // naming the quoted field in its message.
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_cashout_history,
        "field 'shimmerLayout'", ShimmerLayout.class);
    target.rlCashout = Utils.findRequiredViewAsType(source, R.id.rl_cashout_history, "field 'rlCashout'",
        RelativeLayout.class);
    target.rvCashout = Utils.findRequiredViewAsType(source, R.id.rv_cashout_history, "field 'rvCashout'",
        RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvTotal'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any repeat call fail at the check
    // above.
    this.target = null;

    target.shimmerLayout = null;
    target.rlCashout = null;
    target.rvCashout = null;
    target.tvTotal = null;
    target.tvError = null;
  }
}
