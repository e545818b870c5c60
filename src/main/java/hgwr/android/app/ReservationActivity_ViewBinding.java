/*
 * Binds and releases the views of a ReservationActivity for ButterKnife: the constructor looks up
 * four views by resource ID inside the source view and writes them into the activity's fields, and
 * unbind sets the same fields back to null. The binding must exist before unbind is called, and
 * unbind works only once.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReservationActivity_ViewBinding implements Unbinder {
    private ReservationActivity target;

    @UiThread
    public ReservationActivity_ViewBinding(ReservationActivity target, View source) {
        this.target = target;

        target.restaurantNameTv = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'restaurantNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'timeTv'", TextView.class);
        target.verifyTv = Utils.findRequiredViewAsType(source, R.id.verifyTv, "field 'verifyTv'", TextView.class);
        target.reservationView = Utils.findRequiredView(source, R.id.reservationView, "field 'reservationView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.restaurantNameTv = null;
        target.timeTv = null;
        target.verifyTv = null;
        target.reservationView = null;
    }
}
