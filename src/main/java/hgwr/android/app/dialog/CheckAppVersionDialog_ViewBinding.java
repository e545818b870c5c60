/*
 * Binding for CheckAppVersionDialog. The constructor finds each required view by id and assigns it
 * to the dialog's fields, with a type check for the four TextViews and none for the separator,
 * which stays a plain View. unbind clears those fields and the stored target.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class CheckAppVersionDialog_ViewBinding implements Unbinder {
  private CheckAppVersionDialog target;

  @UiThread
  public CheckAppVersionDialog_ViewBinding(CheckAppVersionDialog target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTextContent'", TextView.class);
    target.mTextNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'mTextNo'", TextView.class);
    target.mTextYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'mTextYes'", TextView.class);
    target.mVerticalSeparator = Utils.findRequiredView(source, R.id.viewVerticalSeparator, "field 'mVerticalSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAppVersionDialog target = this.target;
    // Calling unbind twice throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextContent = null;
    target.mTextNo = null;
    target.mTextYes = null;
    target.mVerticalSeparator = null;
  }
}
