/*
 * Assigns AllMenuActivity's five bound view fields from the source hierarchy and nulls them again
 * in unbind. Each lookup throws if its id is missing or has the wrong type. No listeners are
 * attached, so unbinding only clears fields.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class AllMenuActivity_ViewBinding implements Unbinder {
    private AllMenuActivity target;

    @UiThread
    public AllMenuActivity_ViewBinding(AllMenuActivity target, View source) {
        this.target = target;

        target.itemMenuRc = Utils.findRequiredViewAsType(source, R.id.rcMenuItem, "field 'itemMenuRc'", RecyclerView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'backIv'", ImageView.class);
        target.categoryIv = Utils.findRequiredViewAsType(source, R.id.ivCategory, "field 'categoryIv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.mViewShimmerMenuDetail = Utils.findRequiredViewAsType(source, R.id.viewShimmerMenuDetail, "field 'mViewShimmerMenuDetail'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMenuActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemMenuRc = null;
        target.backIv = null;
        target.categoryIv = null;
        target.tvTitle = null;
        target.mViewShimmerMenuDetail = null;
    }
}
