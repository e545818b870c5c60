/*
 * Wires the five view fields of a ReservationVoucherViewHolder to views found by ID in a source
 * view, and clears them again on unbind.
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

public class ReservationVoucherViewHolder_ViewBinding implements Unbinder {
  private ReservationVoucherViewHolder target;

  /**
   * Each lookup throws if the ID is absent from source or the view has another type, and the
   * quoted field name appears in the message. A layout missing any of these IDs therefore fails
   * when the binding is built.
   */
  @UiThread
  public ReservationVoucherViewHolder_ViewBinding(ReservationVoucherViewHolder target,
      View source) {
    this.target = target;

    target.imgVoucher = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgVoucher'", ImageView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'btnRedeem'", TextView.class);
    target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_title, "field 'tvVoucherTitle'", TextView.class);
    target.tvVoucherOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_voucher_original_price, "field 'tvVoucherOriginalPrice'", TextView.class);
    target.tvVoucherDescription = Utils.findRequiredViewAsType(source, R.id.tv_voucher_redeem_infor, "field 'tvVoucherDescription'", TextView.class);
  }

  /**
   * This can run only once per binding. The target is nulled first, so a second call reaches the
   * check and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReservationVoucherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVoucher = null;
    target.btnRedeem = null;
    target.tvVoucherTitle = null;
    target.tvVoucherOriginalPrice = null;
    target.tvVoucherDescription = null;
  }
}
