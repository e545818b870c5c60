/*
 * Collects the user's details before a voucher payment. It hosts AddInfoPrePaymentFragment and
 * later fragments in R.id.viewContent and titles the screen after the fragment on top. A
 * ProfilePresenter performs the login, and its results come back through showLoginResult or
 * showAutoLoginResult. Those dismiss the progress dialogs and move on to VoucherPaymentActivity
 * through openPayment, which passes along the voucher item list from the launching intent. The
 * other UserAccountView callbacks shown here are empty.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.config.AppConstants.LoginResult;
import hgwr.android.app.contract.user.PhoneView;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.fragment.AddInfoPrePaymentFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.mvp.data.event.LogoutEvent;
import hgwr.android.app.presenter.impl.user.ProfilePresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.NotificationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;

import org.greenrobot.eventbus.EventBus;

public class VoucherInputInfoPrePaymentActivity extends BaseActivity implements UserAccountView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Typed as PhoneView but built as a ProfilePresenter in onCreate; it is null until onCreate
     * runs.
     */
    PhoneView presenter;
    UserProfile userProfile;
    private Unbinder unbinder;

    @Override
    protected void onRetryConnection() {
        // Retries auto login with the profile's stored values, stripping every '+' from the
        // country code and mobile number, so '+65' is sent as '65'; a null value is passed on as
        // null.
        presenter.autoLogin(userProfile.getDisplayName(), userProfile.getEmail(), userProfile.getCountryCode() != null ? userProfile.getCountryCode().replace("+", "") : null, userProfile.getPhoneMobile() != null?userProfile.getPhoneMobile().replace("+", "") : null);
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Forwards the VOUCHER_LIST_VOUCHER_ITEMS_KEY list from this activity's own intent, then
     * finishes, so going back from the payment screen does not land here.
     */
    public void openPayment() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, VoucherPaymentActivity.class);
        bundle.putParcelableArrayList("VOUCHER_LIST_VOUCHER_ITEMS_KEY", getIntent().getParcelableArrayListExtra("VOUCHER_LIST_VOUCHER_ITEMS_KEY"));
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void refreshProfileFields() {

        // Re-runs the same auto login used after a lost connection.
        onRetryConnection();
    }

    @Override
    public void showUserNameUpdated(String errorMessage) {

    }

    @Override
    public void showDisplayNameUpdated(String errorMessage) {

    }

    @Override
    public void showPasswordReset(String errorMessage) {

    }

    @Override
    public void showProfileSynced(String errorMessage) {

    }

    @Override
    public void showAvatarUpdated(String avatarUrl, String errorMessage) {

    }

    @Override
    public void showEmailUpdated(String errorMessage) {

    }

    @Override
    public void showPhoneSignUpResult(boolean accountExists, String errorMessage) {

    }

    @Override
    public void showLoginResult(LoginResult result, String statusMessage) {
        ProgressDialogFragment.dismissProgress();
        ProgressOTPDialogFragment.dismissProgress();
        // Every result ends in openPayment; EXIST_WITH_ONE_ACCOUNT first posts a LogoutEvent and
        // refreshes notification and push registration.
        switch (result) {
            case EXIST_WITH_ONE_ACCOUNT:
                EventBus.getDefault().post(new LogoutEvent());
                NotificationHelper.refreshRegistration();
                HGWApplication.getInstance().registerPushUserId();
                break;
            default:
                break;
        }
        openPayment();

    }

    @Override
    public void showAccountLinked(String errorMessage) {

    }

    @Override
    public void showPhoneNumberUpdated(String errorMessage) {

    }

    @Override
    public void showAutoLoginResult(String errorMessage) {
        ProgressDialogFragment.dismissProgress();
        ProgressOTPDialogFragment.dismissProgress();
        // An unresolved host error keeps this screen open and goes to onErrorReceived. Any other
        // outcome opens payment, and only a null or empty message also posts LogoutEvent and
        // refreshes registration.
        if (AppUtils.isUnresolvedHostError(errorMessage)) {
            onErrorReceived(errorMessage);
        } else {
            openPayment();
            if (TextUtils.isEmpty(errorMessage)) {
                EventBus.getDefault().post(new LogoutEvent());
                NotificationHelper.refreshRegistration();
                HGWApplication.getInstance().registerPushUserId();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one back stack entry the top fragment is popped at once; otherwise the
        // activity finishes, even if one entry remains.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info_prepayment);

        this.unbinder = ButterKnife.bind(this);
        // A new UserProfile is created on each onCreate; onRetryConnection and getUserProfile read
        // it.
        userProfile = new UserProfile();
        addFragment(R.id.viewContent, new AddInfoPrePaymentFragment());

        // Retitles the screen on each back stack change. AddInfoPrePaymentFragment shows the
        // details title and any other fragment in viewContent shows the OTP title. An empty
        // container leaves the title as it was.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.viewContent);
                if (fragment != null) {
                    if (fragment instanceof AddInfoPrePaymentFragment) {
                        tvTitle.setText(R.string.enter_your_details);
                    } else {
                        tvTitle.setText(R.string.otp_title);
                    }
                }
            }
        });
        presenter = new ProfilePresenter(this);

        // Hides the focused view's keyboard, if any, then goes through onBackPressed, so this
        // button pops fragments the same way the back key does.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                View v = VoucherInputInfoPrePaymentActivity.this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) VoucherInputInfoPrePaymentActivity
                            .this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears tvTitle first, then releases the presenter when onCreate got far enough to create
        // it.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
