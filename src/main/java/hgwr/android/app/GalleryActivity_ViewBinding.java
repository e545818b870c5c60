/*
 * Finds GalleryActivity's grid, empty-state text and Next button in the inflated layout, casting
 * each to its field type and failing with the field's name if it is absent or of another type.
 * unbind nulls the three fields and throws on a second call because target is cleared the first
 * time.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.AutoFitRecyclerView;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.galleryRc = Utils.findRequiredViewAsType(source, R.id.galleryRc, "field 'galleryRc'", AutoFitRecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'nextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryRc = null;
    target.emptyTv = null;
    target.nextTv = null;
  }
}
