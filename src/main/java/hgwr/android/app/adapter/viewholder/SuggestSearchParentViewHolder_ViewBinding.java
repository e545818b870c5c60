/*
 * Wires SuggestSearchParentViewHolder's mTextChild field to the text_search_parent view of a row
 * and clears it again on unbind. Because unbind clears the target first, a second call throws.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SuggestSearchParentViewHolder_ViewBinding implements Unbinder {
  private SuggestSearchParentViewHolder target;

  @UiThread
  public SuggestSearchParentViewHolder_ViewBinding(SuggestSearchParentViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception that names this field if the layout lacks the id or the view is not a
    // TextView.
    target.mTextChild = Utils.findRequiredViewAsType(source, R.id.text_search_parent, "field 'mTextChild'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestSearchParentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextChild = null;
  }
}
