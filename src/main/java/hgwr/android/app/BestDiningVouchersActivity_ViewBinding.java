/*
 * Connects BestDiningVouchersActivity's fields to views looked up by id under the source view, and
 * routes back-button clicks to the activity's onBack. unbind reverses this by nulling the target's
 * view fields and removing the click listener. Any view that is missing makes the constructor
 * fail.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class BestDiningVouchersActivity_ViewBinding implements Unbinder {
    private BestDiningVouchersActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View backView;

    @UiThread
    public BestDiningVouchersActivity_ViewBinding(final BestDiningVouchersActivity target, View source) {
        this.target = target;

        View view;
        target.rlBestDiningVouchers = Utils.findRequiredView(source, R.id.rlBestDiningVouchers, "field 'rlBestDiningVouchers'");
        target.rvBestDiningVouchers = Utils.findRequiredViewAsType(source, R.id.rvBestDiningVouchers, "field 'rvBestDiningVouchers'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.shimmerVoucher = Utils.findRequiredViewAsType(source, R.id.shimmerVoucher, "field 'shimmerVoucher'", ShimmerLayout.class);
        target.tvNoBestDiningVoucher = Utils.findRequiredViewAsType(source, R.id.tv_no_best_dining_voucher, "field 'tvNoBestDiningVoucher'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks, so onBack is not fired twice in a
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BestDiningVouchersActivity target = this.target;
        // Clearing target first makes any second call throw here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBestDiningVouchers = null;
        target.rvBestDiningVouchers = null;
        target.progressBar = null;
        target.shimmerVoucher = null;
        target.tvNoBestDiningVoucher = null;

        // Without this, the back view would keep a listener that points to the activity after
        // unbinding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
