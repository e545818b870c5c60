/*
 * Attaches the eight views HomeDealsViewHolder uses from an inflated deal row, and clears them
 * again on unbind.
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

public class HomeDealsViewHolder_ViewBinding implements Unbinder {
  private HomeDealsViewHolder target;

  /**
   * Each lookup throws when its id is missing from source, and the four typed lookups also throw
   * on a view of the wrong class. So a layout without these ids cannot be used with this holder.
   */
  @UiThread
  public HomeDealsViewHolder_ViewBinding(HomeDealsViewHolder target, View source) {
    this.target = target;

    target.mTxtDealType = Utils.findRequiredViewAsType(source, R.id.tvDealsType, "field 'mTxtDealType'", StyledTextView.class);
    target.mImgDeal = Utils.findRequiredViewAsType(source, R.id.image_deal, "field 'mImgDeal'", HGWImageLoadingView.class);
    target.mTvDealTitle = Utils.findRequiredViewAsType(source, R.id.tvDealTitle, "field 'mTvDealTitle'", StyledTextView.class);
    target.mTvDealName = Utils.findRequiredViewAsType(source, R.id.tvDealsName, "field 'mTvDealName'", StyledTextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'mViewBottom'");
    target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDealsViewHolder target = this.target;
    // A second unbind throws because the first already set target to null. The fields are then
    // cleared so the holder no longer keeps the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDealType = null;
    target.mImgDeal = null;
    target.mTvDealTitle = null;
    target.mTvDealName = null;
    target.mViewLine = null;
    target.mViewTop = null;
    target.mViewBottom = null;
    target.flSoldOut = null;
  }
}
