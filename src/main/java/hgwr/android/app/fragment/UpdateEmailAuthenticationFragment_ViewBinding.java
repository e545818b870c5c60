/*
 * Binds each view field of UpdateEmailAuthenticationFragment to its view by id. It also routes
 * cb_loyalty check changes to onLoyaltySelected and tv_loyalty_birth clicks to onBirthdayClick.
 * ButterKnife.bind builds it with the inflated layout, and the fragment keeps it as its Unbinder.
 * unbind reverses every assignment and removes both listeners.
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

public class UpdateEmailAuthenticationFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private UpdateEmailAuthenticationFragment target;

  /**
   * The two views that carry listeners are kept so unbind can detach those listeners.
   */
  private View loyaltyView;
  private View birthdayView;

  @UiThread
  public UpdateEmailAuthenticationFragment_ViewBinding(final UpdateEmailAuthenticationFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is absent or the view has another type; the quoted
    // field text is used only in that error message.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'ivUserAvatar'", ImageView.class);
    target.userEd = Utils.findRequiredViewAsType(source, R.id.user_ed, "field 'userEd'", CleanableEditText.class);
    target.emailEd = Utils.findRequiredViewAsType(source, R.id.email_ed, "field 'emailEd'", CleanableEditText.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", Button.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.cbCondition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cbCondition'", AppCompatCheckBox.class);
    target.rlLoyaltyCondition = Utils.findRequiredViewAsType(source, R.id.rl_loyalty_condition, "field 'rlLoyaltyCondition'", RelativeLayout.class);
    // One lookup serves both the field and its listener, so the id is resolved once.
    View view = Utils.findRequiredView(source, R.id.cb_loyalty, "field 'cbLoyalty' and method 'onLoyaltySelected'");
    target.cbLoyalty = Utils.castView(view, R.id.cb_loyalty, "field 'cbLoyalty'", CheckBox.class);
    loyaltyView = view;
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
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens only one
    // birthday sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBirthdayClick(clicked);
      }
    });
    target.tvLoyaltyBirthError = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth_error, "field 'tvLoyaltyBirthError'", TextView.class);
    target.tvLoyaltyBirthCondition = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_birth_condition, "field 'tvLoyaltyBirthCondition'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. Otherwise every view field is nulled so the
   * fragment stops holding its destroyed views, and the check and click listeners are removed from
   * the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateEmailAuthenticationFragment t = target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    t.ivUserAvatar = null;
    t.userEd = null;
    t.emailEd = null;
    t.doneBtn = null;
    t.tvCondition = null;
    t.cbCondition = null;
    t.rlLoyaltyCondition = null;
    t.cbLoyalty = null;
    t.tvLoyaltyGuide = null;
    t.tvLoyaltyBirth = null;
    t.tvLoyaltyBirthError = null;
    t.tvLoyaltyBirthCondition = null;

    ((CompoundButton) loyaltyView).setOnCheckedChangeListener(null);
    loyaltyView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
