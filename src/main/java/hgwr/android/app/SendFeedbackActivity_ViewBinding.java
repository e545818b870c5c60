/*
 * Puts the seven views of the feedback screen into the fields of SendFeedbackActivity when
 * ButterKnife.bind is called. unbind later sets the same seven fields to null and forgets the
 * activity.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class SendFeedbackActivity_ViewBinding implements Unbinder {
  private SendFeedbackActivity target;

  @UiThread
  public SendFeedbackActivity_ViewBinding(SendFeedbackActivity target, View source) {
    this.target = target;

    // Both text inputs are looked up as CleanableEditText, so the layout must use that widget for
    // feedback_edt and edtEmail or the typed lookup throws.
    target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedback_edt, "field 'feedbackEdt'", CleanableEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", CleanableEditText.class);
    target.termFeedback = Utils.findRequiredViewAsType(source, R.id.term_feedback, "field 'termFeedback'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.confirmMsg = Utils.findRequiredViewAsType(source, R.id.tvConfirmMsg, "field 'confirmMsg'", TextView.class);
    // addPhotoBtn and contentSendFeedback are taken as a plain View, so only their presence is
    // checked, not their class.
    target.addPhotoBtn = Utils.findRequiredView(source, R.id.addPhotoBtn, "field 'addPhotoBtn'");
    target.contentSendFeedback = Utils.findRequiredView(source, R.id.content_send_feedback, "field 'contentSendFeedback'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFeedbackActivity target = this.target;
    // A repeated unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdt = null;
    target.edtEmail = null;
    target.termFeedback = null;
    target.submitBtn = null;
    target.confirmMsg = null;
    target.addPhotoBtn = null;
    target.contentSendFeedback = null;
  }
}
