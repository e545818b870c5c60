package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.fragment.LoyaltyPhoneNumberFragment;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.mvp.data.event.ProfileUpdateEvent;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyAccountPresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodeView;
import hgwr.android.app.presenter.loyalty.UpdatePhoneNumberPresenterImpl;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts a single editing fragment chosen by the "fragment_tag" extra. Only "editPhone" adds a
 * fragment; any other tag leaves the content empty.
 */
public class LoyaltyEditActivity extends BaseActivity implements LoyaltyCodeView {

  private Unbinder unbinder;
  @BindView(R.id.tv_header) TextView tvTitle;

  UpdateType updateType;
  String phoneNumber;
  String countryCode;
  private LoyaltyAccountPresenter phoneUpdatePresenter;
  private PhoneItem phoneItem;

  public String fragmentTag = "";

  @Override
  protected void onRetryConnection() {
    // updateType is set only by showPhoneNumberUpdated on an unresolved-host error. The retry
    // resends the numbers last given to requestPhoneUpdate.
    if (updateType != null) {
      switch(updateType) {
        case UPDATE_PHONE:
          ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
          phoneUpdatePresenter.updatePhoneNumber(countryCode, phoneNumber);
          break;
      }
    }
  }

  public void setPhoneItem(PhoneItem phoneItem) {
    this.phoneItem = phoneItem;
  }

  /**
   * Finishes first, then posts the event so listeners can reload the changed field.
   */
  public void postProfileUpdate(final ProfileUpdateEvent.ProfileField field) {
    finish();
    EventBus.getDefault().post(new ProfileUpdateEvent(field));
  }

  /**
   * The numbers are kept so that onRetryConnection can send the same request again.
   */
  public void requestPhoneUpdate(String countryCode, String phoneNumber) {
    this.countryCode = countryCode;
    this.phoneNumber = phoneNumber;
    phoneUpdatePresenter.updatePhoneNumber(countryCode, phoneNumber);
  }

  @Override
  public void showPhoneNumberUpdated(String errorMsg) {
    ProgressOTPDialogFragment.dismissProgress();
    ProgressDialogFragment.dismissProgress();
    // An empty error means success. The saved profile takes its number from phoneItem, which
    // setPhoneItem must have set, not from the values given to requestPhoneUpdate.
    if (TextUtils.isEmpty(errorMsg)) {
      UserProfilePreference.getInstance().updateCountryCode(phoneItem.getCountryCode());
      UserProfilePreference.getInstance().updatePhoneNumber(phoneItem.getPhoneNumber());
      postProfileUpdate(ProfileUpdateEvent.ProfileField.UPDATE_PHONE);
      finish();
    } else if (AppUtils.isUnresolvedHostError(errorMsg)) {
      updateType = UpdateType.UPDATE_PHONE;
      onErrorReceived(errorMsg);
    } else {
      // Other errors appear in the OTPFragment only if it is attached under its simple class name.
      // Otherwise they are not shown.
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(
          OTPFragment.class.getSimpleName());
      if (fragment != null && fragment instanceof OTPFragment) {
        ((OTPFragment) fragment).showOtpError(errorMsg);
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Finishes only once no fragment remains on the back stack and no progress dialog is showing.
    if (getSupportFragmentManager().getBackStackEntryCount() == 0
        && !ProgressDialogFragment.isProgressShowing()) {
      finish();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setLightStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loyalty_edit);

    unbinder = ButterKnife.bind(this);

    findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        // The keyboard is hidden before going back, so it does not stay open over the previous
        // screen.
        View view = LoyaltyEditActivity.this.getCurrentFocus();
        if (view != null) {
          InputMethodManager imm =
              (InputMethodManager) LoyaltyEditActivity.this.getSystemService(INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        onBackPressed();
      }
    });

    phoneUpdatePresenter = new UpdatePhoneNumberPresenterImpl(this);
    // Applies to the fragment replaced below.
    setFragmentAnimations(R.anim.fade_in_animation, 0);

    final String tag = getIntent().getStringExtra("fragment_tag");
    fragmentTag = tag;

    switch(tag) {
      case "editPhone":
        replaceFragment(R.id.viewContent, new LoyaltyPhoneNumberFragment(),
            LoyaltyPhoneNumberFragment.class.getSimpleName(), null);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) unbinder.unbind();
  }

  enum UpdateType {
    UPDATE_EMAIL, UPDATE_PHONE
  }
}
