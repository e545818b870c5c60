/*
 * Binds the back button and the photo list of a MissingBusinessPhotoActivity. The constructor
 * finds each view by id inside the given root view, checks its class and stores it in the
 * activity's field, and unbind sets those fields back to null. A binding can be unbound only once,
 * since the second call finds target already null and throws.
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

public class MissingBusinessPhotoActivity_ViewBinding implements Unbinder {
  private MissingBusinessPhotoActivity target;

  @UiThread
  public MissingBusinessPhotoActivity_ViewBinding(MissingBusinessPhotoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissingBusinessPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvPhoto = null;
  }
}
