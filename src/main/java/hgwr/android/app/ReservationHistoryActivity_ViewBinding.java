/*
 * Fills the three view fields of ReservationHistoryActivity from a source view and clears them
 * again in unbind. The activity gets this binding from ButterKnife.bind and releases it in
 * onDestroy.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ReservationHistoryActivity_ViewBinding implements Unbinder {
  private ReservationHistoryActivity target;

  @UiThread
  public ReservationHistoryActivity_ViewBinding(ReservationHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has another type.
    target.mRcUpcomingAndHistory = Utils.findRequiredViewAsType(source, R.id.rcUpcomingAndHistory, "field 'mRcUpcomingAndHistory'", RecyclerViewLoadMore.class);
    target.mViewShimmerReservation = Utils.findRequiredViewAsType(source, R.id.viewShimmerReservation, "field 'mViewShimmerReservation'", ShimmerLayout.class);
    target.tvNoReservation = Utils.findRequiredViewAsType(source, R.id.tv_no_reservation, "field 'tvNoReservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationHistoryActivity target = this.target;
    // target is nulled first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcUpcomingAndHistory = null;
    target.mViewShimmerReservation = null;
    target.tvNoReservation = null;
  }
}
