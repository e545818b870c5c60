/*
 * Binds the suggestion text view of a FilterDealSuggestViewHolder by id and clears it again in
 * unbind. A missing view, or one that is not a StyledTextView, makes construction fail, and unbind
 * may run once.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class FilterDealSuggestViewHolder_ViewBinding implements Unbinder {
  private FilterDealSuggestViewHolder target;

  @UiThread
  public FilterDealSuggestViewHolder_ViewBinding(FilterDealSuggestViewHolder target, View source) {
    this.target = target;

    target.suggestName = Utils.findRequiredViewAsType(source, R.id.filter_suggest_name, "field 'suggestName'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDealSuggestViewHolder target = this.target;
    // Guard for a second call: target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestName = null;
  }
}
