/*
 * Binds ExploreInspiredViewHolder's image, title and series views by id at construction and sets
 * them to null in unbind. A missing or mistyped view makes the constructor throw
 * IllegalStateException naming the field.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class ExploreInspiredViewHolder_ViewBinding implements Unbinder {
  private ExploreInspiredViewHolder target;

  @UiThread
  public ExploreInspiredViewHolder_ViewBinding(ExploreInspiredViewHolder target, View source) {
    this.target = target;

    target.mImageInspired = Utils.findRequiredViewAsType(source, R.id.ivInspired, "field 'mImageInspired'", HGWImageLoadingView.class);
    target.mTextInspiredName = Utils.findRequiredViewAsType(source, R.id.tvInspiredName, "field 'mTextInspiredName'", TextView.class);
    target.mTextSerie = Utils.findRequiredViewAsType(source, R.id.tvSerie, "field 'mTextSerie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreInspiredViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageInspired = null;
    target.mTextInspiredName = null;
    target.mTextSerie = null;
  }
}
