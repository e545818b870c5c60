/*
 * Connects MyPastVoucherFragment to its inflated layout by finding each of five views by id,
 * casting it to the field's type and storing it in the fragment. Nothing gets a click listener
 * here. unbind sets the five fields back to null.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class MyPastVoucherFragment_ViewBinding implements Unbinder {
    private MyPastVoucherFragment target;

    @UiThread
    public MyPastVoucherFragment_ViewBinding(MyPastVoucherFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type makes the
        // constructor throw before the fragment uses any field.
        target.tvNoHistoryVoucher = Utils.findRequiredViewAsType(source, R.id.tv_no_history_voucher, "field 'tvNoHistoryVoucher'", TextView.class);
        target.rlPastVoucher = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlPastVoucher'", RelativeLayout.class);
        target.progressLoadMore = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressLoadMore'", ProgressBar.class);
        target.rvPastVoucher = Utils.findRequiredViewAsType(source, R.id.rv_past_voucher, "field 'rvPastVoucher'", RecyclerView.class);
        target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_past_voucher, "field 'shimmerLayout'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPastVoucherFragment target = this.target;
        // Clearing the target before the fields makes a second unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoHistoryVoucher = null;
        target.rlPastVoucher = null;
        target.progressLoadMore = null;
        target.rvPastVoucher = null;
        target.shimmerLayout = null;
    }
}
