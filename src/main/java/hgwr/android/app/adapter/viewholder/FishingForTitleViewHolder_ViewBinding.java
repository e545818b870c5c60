/*
 * Attaches the three views a FishingForTitleViewHolder uses (the title, the see-all text and the
 * top spacer) from an inflated row, and clears them again in unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class FishingForTitleViewHolder_ViewBinding implements Unbinder {
  private FishingForTitleViewHolder target;

  /**
   * Each lookup throws if its id is absent from source. For the two text views, it also throws if
   * the view is not a StyledTextView.
   */
  @UiThread
  public FishingForTitleViewHolder_ViewBinding(FishingForTitleViewHolder target, View source) {
    this.target = target;

    target.mTxtFishingTitle = Utils.findRequiredViewAsType(source, R.id.deal_txt_fishing_title, "field 'mTxtFishingTitle'", StyledTextView.class);
    target.mTxtSeeAll = Utils.findRequiredViewAsType(source, R.id.deal_txt_fishing_see_all, "field 'mTxtSeeAll'", StyledTextView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FishingForTitleViewHolder target = this.target;
    // Guards against a second unbind, since after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFishingTitle = null;
    target.mTxtSeeAll = null;
    target.mViewTop = null;
  }
}
