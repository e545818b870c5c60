/*
 * Binds the views declared with @BindView in AddInfoPrePaymentFragment to the matching ids in the
 * inflated layout, and clears them again on unbind. The fragment gets this object from
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class AddInfoPrePaymentFragment_ViewBinding implements Unbinder {
  private AddInfoPrePaymentFragment target;

  @UiThread
  public AddInfoPrePaymentFragment_ViewBinding(AddInfoPrePaymentFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view has the wrong
    // type, binding fails instead of leaving the field null.
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'confirmBtn'", Button.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'nameEdt'", CleanableEditText.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'emailEdt'", CleanableEditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'phoneEdt'", CleanableEditText.class);
    target.areaCodeTv = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'areaCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoPrePaymentFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call; this binding therefore
    // has to be unbound exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs after onDestroyView must
    // not use them.
    target.confirmBtn = null;
    target.nameEdt = null;
    target.emailEdt = null;
    target.phoneEdt = null;
    target.areaCodeTv = null;
  }
}
