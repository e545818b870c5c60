/*
 * Looks up the reservation time and restaurant name text views of a ReservationUpcomingViewHolder
 * by id, throwing if either is missing or not a TextView, and clears both on unbind. Only the
 * first unbind per instance succeeds: after it, target is null and a repeat call throws
 * IllegalStateException.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReservationUpcomingViewHolder_ViewBinding implements Unbinder {
    private ReservationUpcomingViewHolder target;

    @UiThread
    public ReservationUpcomingViewHolder_ViewBinding(ReservationUpcomingViewHolder target, View source) {
        this.target = target;

        target.mTextReservationTime = Utils.findRequiredViewAsType(source, R.id.tvReservationTime, "field 'mTextReservationTime'", TextView.class);
        target.mTextRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'mTextRestaurantName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationUpcomingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextReservationTime = null;
        target.mTextRestaurantName = null;
    }
}
