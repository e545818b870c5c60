/*
 * Connects the header text field and the spacer view field of a
 * RestaurantMenuDetailHeadingViewHolder to views in a source view, and nulls both on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class RestaurantMenuDetailHeadingViewHolder_ViewBinding implements Unbinder {
  private RestaurantMenuDetailHeadingViewHolder target;

  /**
   * The header must be found as a TextView, while the spacer is fetched as a plain View with no
   * type check; a missing ID throws either way.
   */
  @UiThread
  public RestaurantMenuDetailHeadingViewHolder_ViewBinding(RestaurantMenuDetailHeadingViewHolder target,
      View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.mViewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'mViewSpace'");
  }

  /**
   * The target is cleared first, so calling unbind a second time throws IllegalStateException
   * rather than touching the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RestaurantMenuDetailHeadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.mViewSpace = null;
  }
}
