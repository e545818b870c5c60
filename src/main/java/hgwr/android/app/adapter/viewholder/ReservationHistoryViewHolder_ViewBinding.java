/*
 * Connects the thirteen view fields of a ReservationHistoryViewHolder to views found by id under
 * the source view, covering both the upcoming and history sections of the row, and nulls every one
 * of them on unbind. Every view is required: an id that is missing or resolves to another view
 * type makes the constructor throw, with the field's name in the message. An instance can be
 * unbound once, because target is cleared first and a second call throws IllegalStateException.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReservationHistoryViewHolder_ViewBinding implements Unbinder {
    private ReservationHistoryViewHolder target;

    @UiThread
    public ReservationHistoryViewHolder_ViewBinding(ReservationHistoryViewHolder target, View source) {
        this.target = target;

        target.lnRewardPoint = Utils.findRequiredViewAsType(source, R.id.ln_amount, "field 'lnRewardPoint'", LinearLayout.class);
        target.tvRewardPoint = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvRewardPoint'", TextView.class);
        target.mViewUpcoming = Utils.findRequiredViewAsType(source, R.id.viewUpcoming, "field 'mViewUpcoming'", LinearLayout.class);
        target.mTextNameUpcoming = Utils.findRequiredViewAsType(source, R.id.tvNameUpcoming, "field 'mTextNameUpcoming'", TextView.class);
        target.mTextTimeUpcoming = Utils.findRequiredViewAsType(source, R.id.tvTimeUpcoming, "field 'mTextTimeUpcoming'", TextView.class);
        // llModifyView and viewLike are looked up as plain Views with no type check, since the
        // holder only toggles their visibility or click handling.
        target.llModifyView = Utils.findRequiredView(source, R.id.llModifyView, "field 'llModifyView'");
        target.mViewHistory = Utils.findRequiredViewAsType(source, R.id.viewHistory, "field 'mViewHistory'", RelativeLayout.class);
        target.mTextNameHistory = Utils.findRequiredViewAsType(source, R.id.tvNameHistory, "field 'mTextNameHistory'", TextView.class);
        target.mTextTimeHistory = Utils.findRequiredViewAsType(source, R.id.tvTimeHistory, "field 'mTextTimeHistory'", TextView.class);
        target.viewLike = Utils.findRequiredView(source, R.id.viewLike, "field 'viewLike'");
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.ivLike1, "field 'likeIv'", ImageView.class);
        target.dislikeIv = Utils.findRequiredViewAsType(source, R.id.ivLike2, "field 'dislikeIv'", ImageView.class);
        target.tvVoucherCount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_count, "field 'tvVoucherCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the holder keeps no reference to
        // the row's views after unbind.
        target.lnRewardPoint = null;
        target.tvRewardPoint = null;
        target.mViewUpcoming = null;
        target.mTextNameUpcoming = null;
        target.mTextTimeUpcoming = null;
        target.llModifyView = null;
        target.mViewHistory = null;
        target.mTextNameHistory = null;
        target.mTextTimeHistory = null;
        target.viewLike = null;
        target.likeIv = null;
        target.dislikeIv = null;
        target.tvVoucherCount = null;
    }
}
