/*
 * Binds the nine view fields of an OutletArticleDetailViewHolder to views found under a source
 * view, and clears them again on unbind. The constructor looks up each id once and writes the
 * result straight into the holder's fields, so those fields must be reachable from this class.
 * After unbind the holder holds no reference to those views, and this binding cannot be unbound a
 * second time.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class OutletArticleDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which also marks the bindings as cleared.
     */
    private OutletArticleDetailViewHolder target;

    @UiThread
    public OutletArticleDetailViewHolder_ViewBinding(OutletArticleDetailViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view is not of the
        // stated type, so a layout lacking any of these views fails here rather than at first use.
        // The quoted field name goes into that error message.
        target.ivOutlet = Utils.findRequiredViewAsType(source, R.id.image_outlet, "field 'ivOutlet'", HGWImageLoadingView.class);
        target.tvOutletName = Utils.findRequiredViewAsType(source, R.id.tvOutletName, "field 'tvOutletName'", TextView.class);
        target.tvOutletCuisine = Utils.findRequiredViewAsType(source, R.id.tvOutletCuisine, "field 'tvOutletCuisine'", TextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
        target.mTextDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mTextDoc'", TextView.class);
        target.tvOutletLocation = Utils.findRequiredViewAsType(source, R.id.tvOutletLocation, "field 'tvOutletLocation'", TextView.class);
        target.mButtonBook = Utils.findRequiredViewAsType(source, R.id.button_book, "field 'mButtonBook'", Button.class);
        target.shimmeroutletadapter = Utils.findRequiredViewAsType(source, R.id.shimmerOutletAdapter, "field 'shimmeroutletadapter'", ShimmerLayout.class);
        // vOutletMain is kept as a plain View, so no type check applies to it.
        target.vOutletMain = Utils.findRequiredView(source, R.id.vOutletMain, "field 'vOutletMain'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OutletArticleDetailViewHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOutlet = null;
        target.tvOutletName = null;
        target.tvOutletCuisine = null;
        target.mTextPrice = null;
        target.mTextDoc = null;
        target.tvOutletLocation = null;
        target.mButtonBook = null;
        target.shimmeroutletadapter = null;
        target.vOutletMain = null;
    }
}
