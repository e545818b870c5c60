/*
 * Connects the date and time TextView fields of a RestaurantHoursViewHolder to views in a source
 * view, and nulls them on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class RestaurantHoursViewHolder_ViewBinding implements Unbinder {
  private RestaurantHoursViewHolder target;

  /**
   * Both IDs must exist in source as TextViews; otherwise the lookup throws and names the field in
   * its message.
   */
  @UiThread
  public RestaurantHoursViewHolder_ViewBinding(RestaurantHoursViewHolder target, View source) {
    this.target = target;

    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTextDate'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTextTime'", TextView.class);
  }

  /**
   * The second call throws, because the target reference is cleared before the two fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    RestaurantHoursViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDate = null;
    target.mTextTime = null;
  }
}
