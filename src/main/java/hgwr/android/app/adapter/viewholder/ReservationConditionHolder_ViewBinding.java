/*
 * Binds the checkbox and label fields of a ReservationConditionHolder to views found by id under
 * the source view and clears them on unbind. A missing or mistyped view makes construction throw,
 * and a second unbind throws IllegalStateException.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReservationConditionHolder_ViewBinding implements Unbinder {
    private ReservationConditionHolder target;

    @UiThread
    public ReservationConditionHolder_ViewBinding(ReservationConditionHolder target, View source) {
        this.target = target;

        target.cbCondition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cbCondition'", CheckBox.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the holder's fields be cleared after this.target has already been
        // set to null.
        ReservationConditionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbCondition = null;
        target.tvCondition = null;
    }
}
