/*
 * Butter Knife binding for MyPastVoucherViewHolder that looks up its group, redeem date and amount
 * saved text views by id, casts each to TextView, and nulls them on unbind. The constructor must
 * run on the UI thread, and unbind runs only once, since a second call finds the target already
 * cleared and throws IllegalStateException.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class MyPastVoucherViewHolder_ViewBinding implements Unbinder {
    private MyPastVoucherViewHolder target;

    @UiThread
    public MyPastVoucherViewHolder_ViewBinding(MyPastVoucherViewHolder target, View source) {
        this.target = target;

        target.tvVoucherGroup = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroup, "field 'tvVoucherGroup'", TextView.class);
        target.tvRedeemDate = Utils.findRequiredViewAsType(source, R.id.tvRedeemDate, "field 'tvRedeemDate'", TextView.class);
        target.tvAmountSaved = Utils.findRequiredViewAsType(source, R.id.tvAmountSaved, "field 'tvAmountSaved'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPastVoucherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVoucherGroup = null;
        target.tvRedeemDate = null;
        target.tvAmountSaved = null;
    }
}
