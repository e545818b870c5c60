/*
 * Looks up the four views of VoucherIBLActivity in the given root view and stores them in the
 * activity's fields, then clears those fields again on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class VoucherIBLActivity_ViewBinding implements Unbinder {
  private VoucherIBLActivity target;

  @UiThread
  public VoucherIBLActivity_ViewBinding(VoucherIBLActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the quoted field in the message.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_voucher_ibl, "field 'rlContent'", RelativeLayout.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher_ibl, "field 'rvVoucher'", RecyclerView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_voucher_ibl, "field 'shimmerLayout'", ShimmerLayout.class);
    target.tvNoVouchers = Utils.findRequiredViewAsType(source, R.id.tv_no_vouchers, "field 'tvNoVouchers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherIBLActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.rvVoucher = null;
    target.shimmerLayout = null;
    target.tvNoVouchers = null;
  }
}
