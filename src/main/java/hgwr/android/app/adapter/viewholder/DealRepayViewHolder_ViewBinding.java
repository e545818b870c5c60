/*
 * Binds DealRepayViewHolder's image view and name text to their ids in the item layout, and unbind
 * nulls both fields and the stored holder. Either lookup throws IllegalStateException if its view
 * is missing or of another type.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class DealRepayViewHolder_ViewBinding implements Unbinder {
    private DealRepayViewHolder target;

    @UiThread
    public DealRepayViewHolder_ViewBinding(DealRepayViewHolder target, View source) {
        this.target = target;

        target.mImgRepay = Utils.findRequiredViewAsType(source, R.id.deal_img_repay, "field 'mImgRepay'", HGWImageLoadingView.class);
        target.mDealTxtRepayName = Utils.findRequiredViewAsType(source, R.id.deal_txt_repay_name, "field 'mDealTxtRepayName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealRepayViewHolder target = this.target;
        // A second unbind call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgRepay = null;
        target.mDealTxtRepayName = null;
    }
}
