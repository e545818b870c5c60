/*
 * Looks up eight views of the deal row and writes them into FilterDealViewHolder: four typed ones,
 * plus plain views for the two spacers, the divider and the sold-out overlay. Construction throws
 * IllegalStateException naming the field when an id is missing or a typed view has another class.
 * unbind sets all eight to null and may run once.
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

public class FilterDealViewHolder_ViewBinding implements Unbinder {
  private FilterDealViewHolder target;

  @UiThread
  public FilterDealViewHolder_ViewBinding(FilterDealViewHolder target, View source) {
    this.target = target;

    // The found view is checked against the class argument before it is assigned.
    target.mImgDeal = Utils.findRequiredViewAsType(source, R.id.img_deal, "field 'mImgDeal'", HGWImageLoadingView.class);
    target.mTxtDealType = Utils.findRequiredViewAsType(source, R.id.txt_deal_type, "field 'mTxtDealType'", StyledTextView.class);
    target.mTxtDealContent = Utils.findRequiredViewAsType(source, R.id.txt_deal_content, "field 'mTxtDealContent'", StyledTextView.class);
    target.mTxtDealName = Utils.findRequiredViewAsType(source, R.id.txt_deal_name, "field 'mTxtDealName'", StyledTextView.class);
    // Plain lookups accept any View subclass.
    target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'mViewBottom'");
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDealViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.mImgDeal = null;
    target.mTxtDealType = null;
    target.mTxtDealContent = null;
    target.mTxtDealName = null;
    target.mViewTop = null;
    target.mViewBottom = null;
    target.mViewLine = null;
    target.flSoldOut = null;
  }
}
