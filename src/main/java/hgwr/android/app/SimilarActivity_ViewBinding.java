/*
 * Puts the back button, the list and the floating button of SimilarActivity into its fields by id,
 * and clears them on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SimilarActivity_ViewBinding implements Unbinder {
  private SimilarActivity target;

  @UiThread
  public SimilarActivity_ViewBinding(SimilarActivity target, View source) {
    this.target = target;

    // Each lookup needs the id in the inflated layout and a view of the stated class, or it throws
    // IllegalStateException.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
    target.rcSimilar = Utils.findRequiredViewAsType(source, R.id.rcSimilar, "field 'rcSimilar'", RecyclerView.class);
    target.mImageFloating = Utils.findRequiredViewAsType(source, R.id.imageFloating, "field 'mImageFloating'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.rcSimilar = null;
    target.mImageFloating = null;
  }
}
