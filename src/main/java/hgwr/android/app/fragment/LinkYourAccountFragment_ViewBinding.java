/*
 * Binds LinkYourAccountFragment's two CleanableEditText inputs, its error and reset-sent labels
 * and its Done button by resource id, and nulls them on unbind.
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

public class LinkYourAccountFragment_ViewBinding implements Unbinder {
  private LinkYourAccountFragment target;

  @UiThread
  public LinkYourAccountFragment_ViewBinding(LinkYourAccountFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not of the given class; CleanableEditText is checked the same way as
    // platform widgets.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.email_ed, "field 'edtEmail'", CleanableEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'edtPassword'", CleanableEditText.class);
    target.mTextIncorrestPassword = Utils.findRequiredViewAsType(source, R.id.tvIncorrestPassword, "field 'mTextIncorrestPassword'", TextView.class);
    target.tvSentForgotMessage = Utils.findRequiredViewAsType(source, R.id.sent_forgot_message_tv, "field 'tvSentForgotMessage'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'btnDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkYourAccountFragment target = this.target;
    // target is nulled on the first call, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.mTextIncorrestPassword = null;
    target.tvSentForgotMessage = null;
    target.btnDone = null;
  }
}
