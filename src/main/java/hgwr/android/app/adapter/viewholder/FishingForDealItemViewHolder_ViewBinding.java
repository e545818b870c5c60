/*
 * Connects a FishingForDealItemViewHolder to the views of one inflated row and later detaches
 * them. The constructor looks up eight views by id in source and stores each in a field of the
 * holder. unbind then clears those same fields and drops the holder, so it may run only once per
 * binding.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.HGWImageLoadingView;

public class FishingForDealItemViewHolder_ViewBinding implements Unbinder {
  private FishingForDealItemViewHolder target;

  /**
   * Must run before the holder reads any of these fields. A missing id or a view of the wrong type
   * makes the lookup throw instead of leaving a null field.
   */
  @UiThread
  public FishingForDealItemViewHolder_ViewBinding(FishingForDealItemViewHolder target, View source) {
    this.target = target;

    target.mTxtDealType = Utils.findRequiredViewAsType(source, R.id.tvDealsType, "field 'mTxtDealType'", StyledTextView.class);
    target.mImgDeal = Utils.findRequiredViewAsType(source, R.id.image_deal, "field 'mImgDeal'", HGWImageLoadingView.class);
    target.mTvDealTitle = Utils.findRequiredViewAsType(source, R.id.tvDealTitle, "field 'mTvDealTitle'", StyledTextView.class);
    target.mTvDealName = Utils.findRequiredViewAsType(source, R.id.tvDealsName, "field 'mTvDealName'", StyledTextView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'mViewBottom'");
    target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FishingForDealItemViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDealType = null;
    target.mImgDeal = null;
    target.mTvDealTitle = null;
    target.mTvDealName = null;
    target.mViewTop = null;
    target.mViewLine = null;
    target.mViewBottom = null;
    target.flSoldOut = null;
  }
}
