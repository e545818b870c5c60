/*
 * Looks up the editable field and the verify button of an EditFragment by resource id and stores
 * them in its fields. unbind clears both and then refuses a second call.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  @UiThread
  public EditFragment_ViewBinding(EditFragment target, View source) {
    this.target = target;

    target.cleanEditText = Utils.findRequiredViewAsType(source, R.id.value_edit, "field 'cleanEditText'", CleanableEditText.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'verifyBtn'", Button.class);
  }

  /**
   * Nulls the target first, so a repeated unbind throws IllegalStateException before it clears
   * anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanEditText = null;
    target.verifyBtn = null;
  }
}
