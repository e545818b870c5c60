/*
 * Binds the deal card's image, content and name texts, type label and sold-out overlay into a
 * DealExclusiveViewHolder, and nulls them again on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.HGWImageLoadingView;

public class DealExclusiveViewHolder_ViewBinding implements Unbinder {
  private DealExclusiveViewHolder target;

  @UiThread
  public DealExclusiveViewHolder_ViewBinding(DealExclusiveViewHolder target, View source) {
    this.target = target;

    target.mImgExclusive = Utils.findRequiredViewAsType(source, R.id.deal_img_exclusive, "field 'mImgExclusive'", HGWImageLoadingView.class);
    target.mDealTxtContent = Utils.findRequiredViewAsType(source, R.id.deal_txt_exclusive_content, "field 'mDealTxtContent'", StyledTextView.class);
    target.mDealTxtName = Utils.findRequiredViewAsType(source, R.id.deal_txt_exclusive_name, "field 'mDealTxtName'", TextView.class);
    target.dealTypeTv = Utils.findRequiredViewAsType(source, R.id.dealTypeTv, "field 'dealTypeTv'", TextView.class);
    // flSoldOut is fetched as a plain View because the holder only toggles its visibility.
    target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DealExclusiveViewHolder target = this.target;
    // A second unbind call throws here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgExclusive = null;
    target.mDealTxtContent = null;
    target.mDealTxtName = null;
    target.dealTypeTv = null;
    target.flSoldOut = null;
  }
}
