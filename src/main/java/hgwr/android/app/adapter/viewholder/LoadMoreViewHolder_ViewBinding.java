/*
 * Binds the load-more text and shimmer layout into LoadMoreViewHolder by id, and nulls both in
 * unbind. unbind may run only once per binding.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Fills tvLoadMore and shimmeroutletadapter of LoadMoreViewHolder from the row view, and nulls
 * them in unbind().
 */
public class LoadMoreViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor. unbind clears it before touching the fields, so a repeated call is
     * caught by the null check.
     */
    private LoadMoreViewHolder target;

    @UiThread
    public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes these lookups throw, and the error names
        // the field.
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.shimmeroutletadapter = Utils.findRequiredViewAsType(source, R.id.shimmerOutletMoreAdapter, "field 'shimmeroutletadapter'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadMoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoadMore = null;
        target.shimmeroutletadapter = null;
    }
}
