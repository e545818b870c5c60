/*
 * Connects MyAvailableVoucherFragment to its inflated layout by finding each bound view by id,
 * casting it to the field's type and storing it in the fragment. It also attaches click listeners
 * that call bookNowFromNewVoucher and buyVoucher. A missing view or a view of the wrong type makes
 * the constructor throw. unbind reverses all of this.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class MyAvailableVoucherFragment_ViewBinding implements Unbinder {
    private MyAvailableVoucherFragment target;

    /**
     * The clicked views are kept here so that unbind can remove their listeners. The buy button
     * has no field of its own in the fragment.
     */
    private View notifiedMsgView;

    private View buyVoucherView;

    @UiThread
    public MyAvailableVoucherFragment_ViewBinding(
            final MyAvailableVoucherFragment target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvNotifiedVoucherMsg, "field 'tvNotifiedMsg' and method 'bookNowFromNewVoucher'");
        target.tvNotifiedMsg = Utils.castView(view, R.id.tvNotifiedVoucherMsg, "field 'tvNotifiedMsg'", TextView.class);
        notifiedMsgView = view;
        // The debouncing listener lets repeated quick clicks through as a single call, so the
        // notice cannot open the restaurant list twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bookNowFromNewVoucher();
            }
        });
        target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rvAvailableVoucher, "field 'rvVoucher'", RecyclerView.class);
        target.llNoVoucher = Utils.findRequiredView(source, R.id.llNoVoucher, "field 'llNoVoucher'");
        target.rlMyVoucher = Utils.findRequiredViewAsType(source, R.id.rl_my_voucher, "field 'rlMyVoucher'", RelativeLayout.class);
        target.progressLoadMore = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressLoadMore'", ProgressBar.class);
        target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerVoucher, "field 'shimmerLayout'", ShimmerLayout.class);
        // This view is only looked up to wire its click handler. Its failure message names just
        // the method.
        view = Utils.findRequiredView(source, R.id.buyVoucher, "method 'buyVoucher'");
        buyVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buyVoucher();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAvailableVoucherFragment target = this.target;
        // Clearing the target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNotifiedMsg = null;
        target.rvVoucher = null;
        target.llNoVoucher = null;
        target.rlMyVoucher = null;
        target.progressLoadMore = null;
        target.shimmerLayout = null;

        // Removing the listeners drops their references to the fragment, which unbind has just
        // cleared as target.
        notifiedMsgView.setOnClickListener(null);
        notifiedMsgView = null;
        buyVoucherView.setOnClickListener(null);
        buyVoucherView = null;
    }
}
