/*
 * Connects a DealsViewHolder's view fields to the views of its row layout and later disconnects
 * them. The constructor looks up each id in the source view and writes the result straight into
 * the holder's fields, so those fields must be reachable from this class. unbind clears the same
 * fields and can run only once per instance.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class DealsViewHolder_ViewBinding implements Unbinder {
  private DealsViewHolder target;

  @UiThread
  public DealsViewHolder_ViewBinding(DealsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view is of another class, and the quoted field name goes into that message.
    target.mImageRestaurant = Utils.findRequiredViewAsType(source, R.id.image_restaurant, "field 'mImageRestaurant'", HGWImageLoadingView.class);
    target.mTextSingtel = Utils.findRequiredViewAsType(source, R.id.tvSingtel, "field 'mTextSingtel'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTextName'", TextView.class);
    target.mTextCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'mTextCuisine'", TextView.class);
    target.mButtonBook = Utils.findRequiredViewAsType(source, R.id.button_book, "field 'mButtonBook'", Button.class);
    // These four are only looked up, not cast, so any View type in the layout satisfies them.
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'mViewBottom'");
    target.progressLoading = Utils.findRequiredView(source, R.id.progressLoading, "field 'progressLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DealsViewHolder target = this.target;
    // Setting the stored target to null before clearing the fields makes a second unbind fail here
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageRestaurant = null;
    target.mTextSingtel = null;
    target.mTextName = null;
    target.mTextCuisine = null;
    target.mButtonBook = null;
    target.mViewLine = null;
    target.mViewTop = null;
    target.mViewBottom = null;
    target.progressLoading = null;
  }
}
