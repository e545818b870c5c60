/*
 * Binding for BookDialogFragment. The constructor looks up each required view in the given root by
 * id, checks its type and writes it into the fragment's fields; unbind sets those fields back to
 * null. ButterKnife's findRequiredViewAsType throws if an id is missing from the layout.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class BookDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the bindings as already released.
   */
  private BookDialogFragment target;

  @UiThread
  public BookDialogFragment_ViewBinding(BookDialogFragment target, View source) {
    this.target = target;

    target.mViewClickOne = Utils.findRequiredViewAsType(source, R.id.viewClickOne, "field 'mViewClickOne'", LinearLayout.class);
    target.mViewClickTwo = Utils.findRequiredViewAsType(source, R.id.viewClickTwo, "field 'mViewClickTwo'", LinearLayout.class);
    target.mViewChoose = Utils.findRequiredViewAsType(source, R.id.viewChoose, "field 'mViewChoose'", LinearLayout.class);
    target.mTextClickOne = Utils.findRequiredViewAsType(source, R.id.tvClickOne, "field 'mTextClickOne'", TextView.class);
    target.mTextClickTwo = Utils.findRequiredViewAsType(source, R.id.tvClickTwo, "field 'mTextClickTwo'", TextView.class);
    target.mTextChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'mTextChoose'", TextView.class);
    target.mTextCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTextCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing; BaseDialogFragment sets its unbinder to
    // null after one call to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewClickOne = null;
    target.mViewClickTwo = null;
    target.mViewChoose = null;
    target.mTextClickOne = null;
    target.mTextClickTwo = null;
    target.mTextChoose = null;
    target.mTextCancel = null;
  }
}
