/*
 * Connects DealImagePagerViewHolder's annotated fields to views in the inflated item layout and
 * clears them again. The constructor looks up each id under source and assigns the result straight
 * into the holder's package-private fields. unbind reverses that and drops the holder reference,
 * so one instance can be unbound exactly once. Both methods are marked for the UI thread.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DealImagePagerViewHolder_ViewBinding implements Unbinder {
    private DealImagePagerViewHolder target;

    @UiThread
    public DealImagePagerViewHolder_ViewBinding(DealImagePagerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another class, and the quoted field name appears in that message. Lookup order does
        // not matter since each field is independent.
        target.dealTypeTv = Utils.findRequiredViewAsType(source, R.id.vp_deal_txt_deal_type, "field 'dealTypeTv'", TextView.class);
        target.dealNameTv = Utils.findRequiredViewAsType(source, R.id.vp_deal_txt_name, "field 'dealNameTv'", TextView.class);
        target.dealDescriptionTv = Utils.findRequiredViewAsType(source, R.id.vp_deal_tv_description, "field 'dealDescriptionTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.imageViewGradient = Utils.findRequiredViewAsType(source, R.id.image_gradient, "field 'imageViewGradient'", ImageView.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.shimmerImagePlaceHolder, "field 'progressLoading'", ShimmerLayout.class);
        target.backgroundLogoIv = Utils.findRequiredViewAsType(source, R.id.backgroundLogoIv, "field 'backgroundLogoIv'", ImageView.class);
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
        // flSoldOut is typed as plain View, so any View subclass at this id is accepted.
        target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DealImagePagerViewHolder target = this.target;
        // A second unbind call fails here instead of nulling the fields of a holder a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dealTypeTv = null;
        target.dealNameTv = null;

        target.dealDescriptionTv = null;

        target.imageView = null;
        target.imageViewGradient = null;
        target.progressLoading = null;
        target.backgroundLogoIv = null;
        target.logoIv = null;
        target.flSoldOut = null;
    }
}
