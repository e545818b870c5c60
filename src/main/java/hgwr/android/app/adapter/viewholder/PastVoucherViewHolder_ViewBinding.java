/*
 * Looks up the three StyledTextView fields of a PastVoucherViewHolder by id when constructed and
 * sets them back to null on unbind. A missing id or a view of another type makes the constructor
 * throw, with the field name in the message.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class PastVoucherViewHolder_ViewBinding implements Unbinder {
    private PastVoucherViewHolder target;

    @UiThread
    public PastVoucherViewHolder_ViewBinding(PastVoucherViewHolder target, View source) {
        this.target = target;

        target.tvVoucherDetail = Utils.findRequiredViewAsType(source, R.id.tv_past_voucher_title, "field 'tvVoucherDetail'", StyledTextView.class);
        target.tvRedeemedDate = Utils.findRequiredViewAsType(source, R.id.tv_past_voucher_redeemed_date, "field 'tvRedeemedDate'", StyledTextView.class);
        target.tvSavedMoney = Utils.findRequiredViewAsType(source, R.id.tv_past_voucher_saved, "field 'tvSavedMoney'", StyledTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PastVoucherViewHolder target = this.target;
        // target doubles as the cleared marker, so any unbind after the first throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVoucherDetail = null;
        target.tvRedeemedDate = null;
        target.tvSavedMoney = null;
    }
}
