/*
 * Attaches the reward circle ImageView and the three StyledTextViews that HungryRewardsViewHolder
 * colors and fills, and clears them on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class HungryRewardsViewHolder_ViewBinding implements Unbinder {
  private HungryRewardsViewHolder target;

  /**
   * Every lookup is typed, so a missing id or a view of another class throws here rather than
   * leaving a null field for bind to hit.
   */
  @UiThread
  public HungryRewardsViewHolder_ViewBinding(HungryRewardsViewHolder target, View source) {
    this.target = target;

    target.ivRewards = Utils.findRequiredViewAsType(source, R.id.ivRewards, "field 'ivRewards'", ImageView.class);
    target.tvRewardsPlus = Utils.findRequiredViewAsType(source, R.id.tvRewardsPlus, "field 'tvRewardsPlus'", StyledTextView.class);
    target.tvRewardsSymbol = Utils.findRequiredViewAsType(source, R.id.tvRewardsSymbol, "field 'tvRewardsSymbol'", StyledTextView.class);
    target.tvRewards = Utils.findRequiredViewAsType(source, R.id.tvRewards, "field 'tvRewards'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HungryRewardsViewHolder target = this.target;
    // Only one unbind is allowed per binding; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRewards = null;
    target.tvRewardsPlus = null;
    target.tvRewardsSymbol = null;
    target.tvRewards = null;
  }
}
