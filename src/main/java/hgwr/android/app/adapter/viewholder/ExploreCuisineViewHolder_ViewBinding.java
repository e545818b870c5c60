/*
 * Writes the cuisine row's four views into ExploreCuisineViewHolder's fields when constructed, and
 * sets them back to null on unbind. Construction fails with IllegalStateException if any id is
 * missing from the layout or maps to a view of another class. unbind is allowed once.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class ExploreCuisineViewHolder_ViewBinding implements Unbinder {
  private ExploreCuisineViewHolder target;

  @UiThread
  public ExploreCuisineViewHolder_ViewBinding(ExploreCuisineViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source's hierarchy by id and casts to the class given; the quoted field
    // name appears in the error when that fails.
    target.viewCuisine = Utils.findRequiredViewAsType(source, R.id.viewCuisine, "field 'viewCuisine'", RelativeLayout.class);
    target.mTextCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'mTextCuisine'", TextView.class);
    target.mImageCuisine = Utils.findRequiredViewAsType(source, R.id.ivCuisine, "field 'mImageCuisine'", HGWImageLoadingView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreCuisineViewHolder target = this.target;
    // Clearing this.target on the first call turns a second unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCuisine = null;
    target.mTextCuisine = null;
    target.mImageCuisine = null;
    target.mCardView = null;
  }
}
