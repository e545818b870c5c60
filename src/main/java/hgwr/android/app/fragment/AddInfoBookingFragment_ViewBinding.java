/*
 * Assigns the fragment's annotated view fields from an inflated layout and clears them again.
 * ButterKnife.bind in onCreateView returns this object as the Unbinder that onDestroyView calls.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class AddInfoBookingFragment_ViewBinding implements Unbinder {
  private AddInfoBookingFragment target;

  /**
   * Finds each view by id in source and casts it to the field's type; findRequiredViewAsType
   * fails, naming the quoted field, when an id is missing or has another type.
   */
  @UiThread
  public AddInfoBookingFragment_ViewBinding(AddInfoBookingFragment target, View source) {
    this.target = target;

    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'confirmBtn'", Button.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'nameEdt'", CleanableEditText.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'emailEdt'", CleanableEditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'phoneEdt'", CleanableEditText.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.specialRequestEdt = Utils.findRequiredViewAsType(source, R.id.edtSpecialRequest, "field 'specialRequestEdt'", CleanableEditText.class);
    target.areaCodeTv = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'areaCodeTv'", TextView.class);
    target.tvLoyaltyGuide = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_guide, "field 'tvLoyaltyGuide'", TextView.class);
    target.salutationTv = Utils.findRequiredViewAsType(source, R.id.salutationTv, "field 'salutationTv'", TextView.class);
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'rvCondition'", RecyclerView.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no views once its view is destroyed; a second
   * call throws because target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddInfoBookingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.nameEdt = null;
    target.emailEdt = null;
    target.phoneEdt = null;
    target.tvMessage = null;
    target.specialRequestEdt = null;
    target.areaCodeTv = null;
    target.tvLoyaltyGuide = null;
    target.salutationTv = null;
    target.rvCondition = null;
  }
}
