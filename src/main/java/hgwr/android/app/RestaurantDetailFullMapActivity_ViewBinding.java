/*
 * Connects the activity's mTextTitle field to the tvTitleToolbar view when constructed, and sets
 * the field back to null on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class RestaurantDetailFullMapActivity_ViewBinding implements Unbinder {
  private RestaurantDetailFullMapActivity target;

  @UiThread
  public RestaurantDetailFullMapActivity_ViewBinding(RestaurantDetailFullMapActivity target, View source) {
    this.target = target;

    // A required lookup: it throws an exception naming the field if the view is missing or not a
    // TextView.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDetailFullMapActivity target = this.target;
    // target is cleared on the next line, so only the first unbind succeeds and any later one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
  }
}
