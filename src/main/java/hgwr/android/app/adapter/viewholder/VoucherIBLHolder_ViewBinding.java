/*
 * Finds the image, the two text views and the buy button of a voucher group row, and stores them
 * in VoucherIBLHolder as HGWImageLoadingView, TextView and Button. unbind clears the target before
 * the fields, so only the first call succeeds and any later call throws IllegalStateException.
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

public class VoucherIBLHolder_ViewBinding implements Unbinder {
  private VoucherIBLHolder target;

  @UiThread
  public VoucherIBLHolder_ViewBinding(VoucherIBLHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch shows up as soon as the row is created.
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.image_voucher, "field 'ivVoucher'", HGWImageLoadingView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvVoucherGroupName = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupName, "field 'tvVoucherGroupName'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherIBLHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivVoucher = null;
    target.tvRestaurantName = null;
    target.tvVoucherGroupName = null;
    target.btnBuy = null;
  }
}
