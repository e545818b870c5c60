/*
 * Binds the four @BindView fields of AddPhoneNumberFragment to their layout ids when the fragment
 * calls ButterKnife.bind in onViewCreated. It clears them when onDestroyView calls unbind.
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

public class AddPhoneNumberFragment_ViewBinding implements Unbinder {
  private AddPhoneNumberFragment target;

  @UiThread
  public AddPhoneNumberFragment_ViewBinding(AddPhoneNumberFragment target, View source) {
    this.target = target;

    // Each view is required and checked for its type, so a layout without one of these ids fails
    // during binding.
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'confirmBtn'", Button.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEdt'", CleanableEditText.class);
    target.areaCodeTv = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'areaCodeTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhoneNumberFragment target = this.target;
    // Only one unbind is allowed for each binding; a repeat call throws, because target was set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.phoneEdt = null;
    target.areaCodeTv = null;
    target.detailTv = null;
  }
}
