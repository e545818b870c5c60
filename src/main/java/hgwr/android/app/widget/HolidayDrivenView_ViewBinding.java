/*
 * Fills HolidayDrivenView's three view fields from the inflated views when constructed, and sets
 * them to null on unbind. findRequiredViewAsType throws if an id is missing or has the wrong view
 * type.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class HolidayDrivenView_ViewBinding implements Unbinder {
  private HolidayDrivenView target;

  @UiThread
  public HolidayDrivenView_ViewBinding(HolidayDrivenView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.deal_txt_fishing_title, "field 'mTxtTitle'", StyledTextView.class);
    target.mTxtSeeAll = Utils.findRequiredViewAsType(source, R.id.deal_txt_fishing_see_all, "field 'mTxtSeeAll'", StyledTextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.deal_rv_fishing_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayDrivenView target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtSeeAll = null;
    target.mRvData = null;
  }
}
