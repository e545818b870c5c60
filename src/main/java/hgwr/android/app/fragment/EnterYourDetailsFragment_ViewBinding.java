/*
 * Binds the fragment's annotated fields to views in its inflated layout, and wires the loyalty
 * checkbox and the birthday text to the fragment's handlers. The constructor does every lookup at
 * once, and Utils throws with the quoted field description when a required view is missing. unbind
 * reverses this by clearing all twelve fields and both listeners, and each binding allows it only
 * once.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class EnterYourDetailsFragment_ViewBinding implements Unbinder {
  private EnterYourDetailsFragment target;

  /**
   * Kept so unbind can remove the checked-change listener from the same view.
   */
  private View cbLoyaltyView;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View birthdayView;

  @UiThread
  public EnterYourDetailsFragment_ViewBinding(final EnterYourDetailsFragment target, View source) {
    this.target = target;

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'ivUserAvatar'", ImageView.class);
    target.userEd = Utils.findRequiredViewAsType(source, R.id.user_ed, "field 'userEd'", CleanableEditText.class);
    target.emailEd = Utils.findRequiredViewAsType(source, R.id.email_ed, "field 'emailEd'", CleanableEditText.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", Button.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.cbCondition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cbCondition'", AppCompatCheckBox.class);
    View view;
    // Looked up as a plain View and cast separately because the same view also receives a
    // listener. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.cb_loyalty, "field 'cbLoyalty' and method 'onLoyaltySelected'");
    target.cbLoyalty = Utils.castView(view, R.id.cb_loyalty, "field 'cbLoyalty'", CheckBox.class);
    cbLoyaltyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLoyaltySelected(buttonView, isChecked);
      }
    });
    target.tvLoyaltyGuide = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_guide, "field 'tvLoyaltyGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loyalty_birth, "field 'tvLoyaltyBirth' and method 'onBirthdayClick'");
    target.tvLoyaltyBirth = Utils.castView(view, R.id.tv_loyalty_birth, "field 'tvLoyaltyBirth'", TextView.class);
    birthdayView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // opens one birthday picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthdayClick(v);
      }
    });
    target.tvLoyaltyBirthError = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth_error, "field 'tvLoyaltyBirthError'", TextView.class);
    target.tvLoyaltyBirthCondition = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth_condition, "field 'tvLoyaltyBirthCondition'", TextView.class);
    target.rlLoyaltyCondition = Utils.findRequiredViewAsType(source, R.id.rl_loyalty_condition, "field 'rlLoyaltyCondition'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterYourDetailsFragment target = this.target;
    // A second call throws. The fragment's onDestroyView clears its unbinder reference so it does
    // not call again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.userEd = null;
    target.emailEd = null;
    target.doneBtn = null;
    target.tvCondition = null;
    target.cbCondition = null;
    target.cbLoyalty = null;
    target.tvLoyaltyGuide = null;
    target.tvLoyaltyBirth = null;
    target.tvLoyaltyBirthError = null;
    target.tvLoyaltyBirthCondition = null;
    target.rlLoyaltyCondition = null;

    ((CompoundButton) cbLoyaltyView).setOnCheckedChangeListener(null);
    cbLoyaltyView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
