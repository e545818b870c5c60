/*
 * Sets the holder's addPhotoBtn field from the item view, and clears it again on unbind.
 * findRequiredView fails at bind time if the layout has no view with that id.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class AddPhotoButtonViewHolder_ViewBinding implements Unbinder {
  private AddPhotoButtonViewHolder target;

  @UiThread
  public AddPhotoButtonViewHolder_ViewBinding(AddPhotoButtonViewHolder target, View source) {
    this.target = target;

    target.addPhotoBtn = Utils.findRequiredView(source, R.id.addPhotoBtn, "field 'addPhotoBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoButtonViewHolder target = this.target;
    // unbind may run only once, because the first call nulls target and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhotoBtn = null;
  }
}
