/*
 * Binds ReviewDialogCancelFragment's cancelMsgTv to the cancelMsgTv TextView under a source view,
 * and nulls it on unbind, which may run only once.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import hgw.android.app.R;

public class ReviewDialogCancelFragment_ViewBinding implements Unbinder {
  private ReviewDialogCancelFragment target;

  @UiThread
  public ReviewDialogCancelFragment_ViewBinding(ReviewDialogCancelFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a TextView.
    target.cancelMsgTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cancelMsgTv, "field 'cancelMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDialogCancelFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cancelMsgTv = null;
  }
}
