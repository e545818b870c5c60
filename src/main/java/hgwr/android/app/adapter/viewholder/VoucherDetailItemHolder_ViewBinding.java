/*
 * Connects VoucherDetailItemHolder's five view fields to a row and routes taps on the tvMinus and
 * tvPlus views to decreaseCart and increaseCart. The holder has no field for these two clickable
 * views, so this object keeps them itself; unbind needs them to detach the click listeners. unbind
 * succeeds once, and any later call throws.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class VoucherDetailItemHolder_ViewBinding implements Unbinder {
  private VoucherDetailItemHolder target;

  private View minusView;
  private View plusView;

  @UiThread
  public VoucherDetailItemHolder_ViewBinding(final VoucherDetailItemHolder target, View source) {
    this.target = target;

    target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.tvVoucherTitle, "field 'tvVoucherTitle'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tvVoucherSellingPrice, "field 'tvSellingPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvVoucherOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.viewSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'viewSeparator'");
    View view;
    view = Utils.findRequiredView(source, R.id.tvMinus, "method 'decreaseCart'");
    minusView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs, which
    // limits duplicate count changes from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseCart();
      }
    });
    view = Utils.findRequiredView(source, R.id .tvPlus, "method 'increaseCart'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvVoucherTitle = null;
    target.tvSellingPrice = null;
    target.tvOriginalPrice = null;
    target.tvCount = null;
    target.viewSeparator = null;

    // Detaching the listeners stops a late tap from calling into the holder after its fields have
    // been cleared.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
