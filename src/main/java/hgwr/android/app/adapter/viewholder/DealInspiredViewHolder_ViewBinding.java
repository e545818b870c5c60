/*
 * Wires DealInspiredViewHolder's fields to the views in its item layout and releases them.
 * Construction resolves every id once against source. unbind nulls the same fields and the stored
 * holder, so it can run only once per binding. Both methods are marked for the UI thread.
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

import hgwr.android.app.widget.HGWImageLoadingView;

public class DealInspiredViewHolder_ViewBinding implements Unbinder {
    private DealInspiredViewHolder target;

    @UiThread
    public DealInspiredViewHolder_ViewBinding(DealInspiredViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the view is missing or not
        // of the requested class. A layout lacking any of these ids therefore fails at holder
        // creation rather than later in bind.
        target.mImageInspired = Utils.findRequiredViewAsType(source, R.id.deal_img_inspired, "field 'mImageInspired'", HGWImageLoadingView.class);
        target.mDealTxtInspiredType = Utils.findRequiredViewAsType(source, R.id.deal_txt_deal_type, "field 'mDealTxtInspiredType'", TextView.class);
        target.mDealTxtInspiredTitle = Utils.findRequiredViewAsType(source, R.id.item_deal_txt_inspired_title, "field 'mDealTxtInspiredTitle'", TextView.class);
        target.mDealTxtInspiredName = Utils.findRequiredViewAsType(source, R.id.item_deal_tv_inspired_name, "field 'mDealTxtInspiredName'", TextView.class);
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
        target.backgroundLogoIv = Utils.findRequiredViewAsType(source, R.id.backgroundLogoIv, "field 'backgroundLogoIv'", ImageView.class);
        // flSoldOut only needs to exist; any View subclass is accepted.
        target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DealInspiredViewHolder target = this.target;
        // Clearing target first makes a repeat call throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageInspired = null;
        target.mDealTxtInspiredType = null;
        target.mDealTxtInspiredTitle = null;
        target.mDealTxtInspiredName = null;
        target.logoIv = null;
        target.backgroundLogoIv = null;
        target.flSoldOut = null;
    }
}
