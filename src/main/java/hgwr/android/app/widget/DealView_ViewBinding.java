/*
 * Binds the image view and three text views of a DealView to its fields by id, and clears those
 * fields on unbind. DealView keeps the returned Unbinder and calls unbind when it is detached from
 * the window.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class DealView_ViewBinding implements Unbinder {
  private DealView target;

  @UiThread
  public DealView_ViewBinding(DealView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must keep these ids and types.
    target.mImgDeal = Utils.findRequiredViewAsType(source, R.id.img_deal, "field 'mImgDeal'", HGWImageLoadingView.class);
    target.mTxtDealType = Utils.findRequiredViewAsType(source, R.id.txt_deal_type, "field 'mTxtDealType'", StyledTextView.class);
    target.mTxtDealContent = Utils.findRequiredViewAsType(source, R.id.txt_deal_content, "field 'mTxtDealContent'", StyledTextView.class);
    target.mTxtDealName = Utils.findRequiredViewAsType(source, R.id.txt_deal_name, "field 'mTxtDealName'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgDeal = null;
    target.mTxtDealType = null;
    target.mTxtDealContent = null;
    target.mTxtDealName = null;
  }
}
