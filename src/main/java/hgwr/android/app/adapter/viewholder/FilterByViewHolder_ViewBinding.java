/*
 * Assigns FilterByViewHolder's name text and tick image from the row view at construction,
 * throwing IllegalStateException if either id is missing or mistyped. It clears both on the single
 * allowed unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class FilterByViewHolder_ViewBinding implements Unbinder {
  private FilterByViewHolder target;

  @UiThread
  public FilterByViewHolder_ViewBinding(FilterByViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameTv'", TextView.class);
    target.tickIv = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'tickIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterByViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent, and a later unbind throws at the check above.
    this.target = null;

    target.nameTv = null;
    target.tickIv = null;
  }
}
