/*
 * Connects the eight @BindView fields of AddInfoLoyaltyFragment to views in its inflated layout
 * and clears them again. The constructor looks up each id in the source view with a type check,
 * and unbind nulls the same eight fields. unbind may run only once per binding.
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

public class AddInfoLoyaltyFragment_ViewBinding implements Unbinder {
  private AddInfoLoyaltyFragment target;

  @UiThread
  public AddInfoLoyaltyFragment_ViewBinding(AddInfoLoyaltyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", CleanableEditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth, "field 'tvBirth'", TextView.class);
    target.tvBirthError = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth_error, "field 'tvBirthError'", TextView.class);
    target.tvBirthCondition = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth_condition, "field 'tvBirthCondition'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", CleanableEditText.class);
    target.tvLoyaltyGuide = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_guide, "field 'tvLoyaltyGuide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoLoyaltyFragment target = this.target;
    // target is nulled below, so a second unbind call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJoin = null;
    target.edtEmail = null;
    target.tvBirth = null;
    target.tvBirthError = null;
    target.tvBirthCondition = null;
    target.tvCountryCode = null;
    target.edtPhone = null;
    target.tvLoyaltyGuide = null;
  }
}
