package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.fragment.AddInfoLoyaltyFragment;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.mvp.contract.loyalty.ProfileDetailView;
import hgwr.android.app.mvp.contract.loyalty.ProfilePresenter;
import hgwr.android.app.presenter.loyalty.SignUpOptInPresenterImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.user.EnterYourDetailsView;
import hgwr.android.app.contract.user.LoyaltyOptInCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

/**
 * Hosts the loyalty opt-in flow. It starts on AddInfoLoyaltyFragment and ends through
 * showPage: RESULT_OK after a profile response with no error, or RESULT_CANCELED when back
 * is pressed on the first screen.
 */
public class LoyaltyOptInActivity extends BaseActivity implements LoyaltyOptInCallback, ProfileDetailView {

    @BindView(R.id.tv_header)
    TextView tvTitle;

    OptInEditUserDataRequest optInRequest;

    String phoneNumber;
    EnterYourDetailsView callback;
    ProfilePresenter presenter;

    @Override
    public void updateHeaderTitle(String title) {
        // Any exception from setting the header is only printed, so a title update never breaks
        // the step that asked for it.
        try {
            tvTitle.setText(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void showPage(int resultCode) {
        Logger.info("track EVENT_NAME_VIEW_OPTIN_LOYALTY_ finishResult ");
        // No data Intent is returned; the caller sees only the result code.
        setResult(resultCode, null);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Two or more back stack entries mean a screen sits above the first one. Only a visible
        // OTPFragment is popped. With any other fragment on top, back does nothing here: it
        // neither pops nor finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag(OTPFragment.class.getSimpleName());
            Logger.info("back from OTP 1");
            if (fragment != null && fragment.isVisible()) {
                Logger.info("back from OTP 2");
                getSupportFragmentManager().popBackStackImmediate();
                // Popping OTP returns to the join screen, so its title is restored.
                updateHeaderTitle(getString(R.string.loyalty_join_title));
            }
        } else {
            // With fewer than two entries, back cancels the whole flow instead of popping the
            // first screen.
            Logger.info("Finish cancel");
            showPage(RESULT_CANCELED);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loyalty_opt_in);
        ButterKnife.bind(this);

        // Hides the soft keyboard first, then goes through onBackPressed so the arrow and system
        // back follow the same rules.
        findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                onBackPressed();
            }
        });

        replaceFragment(R.id.view_content, new AddInfoLoyaltyFragment(),
                AddInfoLoyaltyFragment.class.getSimpleName(), AddInfoLoyaltyFragment.class.getSimpleName());

        // onDestroy calls presenter.onDestroy with no null check, so the presenter must be set
        // before onCreate returns.
        presenter = new SignUpOptInPresenterImpl(LoyaltyOptInActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void submitOptIn(String fullPhoneNumber, String email, OptInEditUserDataRequest optInRequest, EnterYourDetailsView enterYourDetailsView) {
        // The number, request and callback are kept for the presenter results that arrive later. A
        // new call overwrites them, so only the latest caller is answered.
        phoneNumber = fullPhoneNumber;
        this.optInRequest = optInRequest;
        this.callback = enterYourDetailsView;

        Logger.info("checkLoyaltyPhoneNumberOptIn : " + fullPhoneNumber);
        Logger.info("checkLoyaltyPhoneNumberOptIn : " + email);

        // The lookup uses the number without "+", e.g. "+15550100" becomes "15550100".
        presenter.checkLoyaltyMobilePhone(fullPhoneNumber.replace("+", ""));

        try {
            // The progress dialog is dismissed by the show* result callbacks. If showing it fails,
            // the error is only printed and the request is still under way.
            ProgressDialogFragment.showProgress(getSupportFragmentManager());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void submitOptInEditUserData() {
        UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
        Logger.info("LoyaltyOptInActivity optInEditUserDataRequest" + userProfile.getId());
        Logger.info("LoyaltyOptInActivity optInEditUserDataRequest" + optInRequest);
        // Sends the optInRequest stored by the last submitOptIn call, under the
        // stored profile id.
        presenter.submitOptIn(userProfile.getId(), optInRequest);
        try {
            ProgressDialogFragment.showProgress(getSupportFragmentManager());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCheckLoyaltyPhoneSignUp(String phoneNumber, String phoneCountryCode, String pinCode, CreateLoyaltyProfileRequest createLoyaltyProfileRequest, EnterYourDetailsView waitingRegistrationFragment) {

    }

    @Override
    public void showCheckDetails(CheckLoyalty checkLoyalty, String errorMessage, String errorCode, String email) {

    }

    @Override
    public void showProfileDetails(ProfileItem profile, String errStatus) {

    }

    /**
     * Progress is dismissed before anything else. The result reaches the fragment only when a
     * callback was stored. A non-empty errorMessage wins over every flag. Without it the order is:
     * valid means true, existed means false, blacklist shows its own dialog, anything else shows
     * common_error.
     */
    @Override
    public void showCheckResult(CheckLoyalty checkLoyalty, String errorMessage, String errorCode) {
        try {
            ProgressDialogFragment.dismissProgress();
            Logger.info("getCheckLoyaltyMobilePhoneAndEmailResponse : " + new Gson().toJson(checkLoyalty));
            Logger.info("getCheckLoyaltyMobilePhoneAndEmailResponse : " + errorMessage + "|" + errorCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Logger.info("getCheckLoyaltyMobilePhoneResponse22 : " + phoneNumber);

        UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
        Logger.info("getCheckLoyaltyMobilePhoneResponse22 profile : " + profile.getFullPhoneNumber());
        if (callback != null) {
            // Exact match ignoring case, with "+" kept on both sides. "+15550100" and "15550100"
            // do not match here.
            boolean isSameToCurrent = phoneNumber.equalsIgnoreCase(profile.getFullPhoneNumber());
            if (TextUtils.isEmpty(errorMessage)) {
                if (checkLoyalty.isValidPhone()) {
                    callback.onPhoneNumberChecked(true, null, phoneNumber, isSameToCurrent);
                } else if (checkLoyalty.isExistedPhone()) {
                    callback.onPhoneNumberChecked(false, null, phoneNumber, isSameToCurrent);
                } else if (checkLoyalty.isBlacklistPhone()) {
                    ErrorDialogFragment.showError(getSupportFragmentManager(),
                            getString(R.string.error),
                            getString(R.string.loyalty_blacklist_phone_number_message),
                            null);
                } else {
                    ErrorDialogFragment.showError(getSupportFragmentManager(),
                            getString(R.string.error),
                            getString(R.string.common_error),
                            null);
                }
            } else {
                ErrorDialogFragment.showError(getSupportFragmentManager(),
                        getString(R.string.error),
                        errorMessage,
                        null);
            }
        }
    }

    /**
     * Same branching as showCheckResult. Here a null profile means nothing is shown, even though
     * progress is already dismissed.
     */
    @Override
    public void showCheckSummary(CheckLoyalty checkLoyalty, String errorMessage, String errorCode) {
        try {
            ProgressDialogFragment.dismissProgress();
            Logger.info("getCheckLoyaltyMobilePhoneResponse1 : " + new Gson().toJson(checkLoyalty));
            Logger.info("getCheckLoyaltyMobilePhoneResponse2 : " + errorMessage + "|" + errorCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Logger.info("getCheckLoyaltyMobilePhoneResponse22 : " + phoneNumber);

        if (callback != null) {
            UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
            if (profile != null) {
                boolean isSameToCurrent = false;
                // Stays false unless both numbers are non-empty. "+" is stripped from both, so
                // "+15550100" and "15550100" count as the same.
                if(!TextUtils.isEmpty(profile.getFullPhoneNumber()) && !TextUtils.isEmpty(phoneNumber)){
                    isSameToCurrent = phoneNumber.replace("+", "").equalsIgnoreCase(profile.getFullPhoneNumber().replace("+", ""));
                }
                Logger.info("getCheckLoyaltyMobilePhoneResponse22 profile : " + profile.getFullPhoneNumber() + " - phoneNumber: " + phoneNumber);
                if (TextUtils.isEmpty(errorMessage)) {
                    if (checkLoyalty.isValidPhone()) {
                        callback.onPhoneNumberChecked(true, null, phoneNumber, isSameToCurrent);
                    } else if (checkLoyalty.isExistedPhone()) {
                        callback.onPhoneNumberChecked(false, null, phoneNumber, isSameToCurrent);
                    } else if (checkLoyalty.isBlacklistPhone()) {
                        ErrorDialogFragment.showError(getSupportFragmentManager(),
                                getString(R.string.error),
                                getString(R.string.loyalty_blacklist_phone_number_message),
                                null);
                    } else {
                        ErrorDialogFragment.showError(getSupportFragmentManager(),
                                getString(R.string.error),
                                getString(R.string.common_error),
                                null);
                    }
                } else {
                    ErrorDialogFragment.showError(getSupportFragmentManager(),
                            getString(R.string.error),
                            errorMessage,
                            null);
                }
            }
        }
    }

    /**
     * An empty errorMessage finishes with RESULT_OK. Any error instead shows a dialog and leaves
     * OTP, as back would.
     */
    @Override
    public void showProfileResponse(ProfileResponse profileResponse, String errorMessage, String errorCode) {
        try {
            Logger.info("getOptInLoyaltyProfileResponse from OTP 1" + errorMessage);
            Logger.info("getOptInLoyaltyProfileResponse from OTP 1" + errorCode);
            Logger.info("getOptInLoyaltyProfileResponse from OTP 1" + new Gson().toJson(profileResponse));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            ProgressDialogFragment.dismissProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(errorMessage)) {
            showPage(RESULT_OK);
        } else {
            Logger.info("ErrorDialogFragment");
            try {
                // Code "189" shows the fixed loyalty_dialog_transfer_fail_description text instead
                // of the server message. A null errorCode shows the server message, and the pop
                // below still runs.
                if ("189".equals(errorCode)) {
                    ErrorDialogFragment.showError(getSupportFragmentManager(),
                            getString(R.string.error),
                            getString(R.string.loyalty_dialog_transfer_fail_description),
                            null);
                } else {
                    ErrorDialogFragment.showError(getSupportFragmentManager(),
                            getString(R.string.error),
                            errorMessage,
                            null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Same pop rule as onBackPressed: only a visible OTPFragment with two or more entries
            // is popped. The activity never finishes on this path.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag(OTPFragment.class.getSimpleName());
                Logger.info("back from OTP 1");
                if (fragment != null && fragment.isVisible()) {
                    Logger.info("back from OTP 2");
                    getSupportFragmentManager().popBackStackImmediate();
                    updateHeaderTitle(getString(R.string.loyalty_join_title));
                }
            }

        }
    }

}
