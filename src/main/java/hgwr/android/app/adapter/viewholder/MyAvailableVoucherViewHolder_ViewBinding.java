/*
 * Butter Knife binding that fills the four view fields of MyAvailableVoucherViewHolder: the group
 * title, the redeem-all label, its arrow image and the linear container that receives child
 * voucher rows. Each lookup throws if its id is absent or the view has another type; unbind clears
 * the reference and fields, and throws if called twice.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class MyAvailableVoucherViewHolder_ViewBinding implements Unbinder {
    private MyAvailableVoucherViewHolder target;

    @UiThread
    public MyAvailableVoucherViewHolder_ViewBinding(MyAvailableVoucherViewHolder target, View source) {
        this.target = target;

        target.tvVoucherDetail = Utils.findRequiredViewAsType(source, R.id.tv_group_voucher, "field 'tvVoucherDetail'", StyledTextView.class);
        // Click listeners for the label and arrow come from the holder's bind, so unbind has none
        // to remove.
        target.btnRedeemAll = Utils.findRequiredViewAsType(source, R.id.tv_group_voucher_redeem_all, "field 'btnRedeemAll'", StyledTextView.class);
        target.imgRedeemAll = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgRedeemAll'", ImageView.class);
        target.lnVoucherList = Utils.findRequiredViewAsType(source, R.id.ln_sub_group_voucher_detail, "field 'lnVoucherList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAvailableVoucherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVoucherDetail = null;
        target.btnRedeemAll = null;
        target.imgRedeemAll = null;
        target.lnVoucherList = null;
    }
}
