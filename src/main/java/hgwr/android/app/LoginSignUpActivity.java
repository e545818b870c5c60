/*
 * Runs the phone-first sign-in and sign-up flow, showing each step as a fragment in
 * R.id.viewContent and starting with phone entry. Its public methods take the user's input, store
 * it in fields and send a request through one of three presenters built in onCreate. The
 * presenters answer through the view callbacks, which swap fragments, show error dialogs, launch
 * OTPEmailActivity or end the activity with RESULT_OK through finishWithSuccess. Because
 * phoneItem, email, displayName and avatarUrl live in fields, later callbacks, the OTP launch and
 * retries reuse values from earlier steps, so onPhoneItemSelected must run before any step that
 * reads the phone. A request that fails with an unresolved host records a PendingAction, and
 * onRetryConnection sends it again from the stored fields.
 */
package hgwr.android.app;

import app.log.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import org.greenrobot.eventbus.EventBus;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.NotificationHelper;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.domain.response.users.RequestOTPEmailResponse;
import hgwr.android.app.domain.response.users.VerifyOTPEmailResponse;
import hgwr.android.app.fragment.AddPhoneNumberFragment;
import hgwr.android.app.fragment.EnterYourDetailsFragment;
import hgwr.android.app.fragment.InUseEmailFragment;
import hgwr.android.app.fragment.OTPFragment;
import hgwr.android.app.fragment.PhoneAssociateVerifyFragment;
import hgwr.android.app.fragment.PhoneNotAssociateVerifyFragment;
import hgwr.android.app.fragment.UpdateEmailAuthenticationFragment;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.mvp.data.event.LogoutEvent;
import hgwr.android.app.mvp.data.event.NotificationEvent;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.mvp.contract.loyalty.ProfileDetailView;
import hgwr.android.app.mvp.contract.loyalty.ProfilePresenter;
import hgwr.android.app.contract.user.OtpRequestView;
import hgwr.android.app.contract.user.OtpVerifyView;
import hgwr.android.app.contract.user.PhoneView;
import hgwr.android.app.contract.user.UserAccountView;
import hgwr.android.app.presenter.loyalty.SignUpOptInPresenterImpl;
import hgwr.android.app.presenter.impl.user.EmailProfilePresenter;
import hgwr.android.app.contract.user.EmailView;
import hgwr.android.app.contract.user.EnterYourDetailsView;
import hgwr.android.app.contract.user.LoyaltyOptInCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.List;

/**
 * Acts as the view for all three presenters created in onCreate, so every answer lands in this one
 * instance and shares its fields and fragment container.
 */
public class LoginSignUpActivity extends BaseActivity implements
        UserAccountView,
        OtpVerifyView,
        LoyaltyOptInCallback,
        ProfileDetailView,
        EmailView {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, so onDestroy expects
     * onCreate to have run.
     */
    private Unbinder unbinder;

    /**
     * All three are assigned in onCreate; the declared types are interfaces, and the concrete
     * presenters each receive this activity as their view.
     */
    ProfilePresenter loyaltyPresenter;
    OtpRequestView otpPresenter;
    PhoneView phonePresenter;

    /**
     * Last email handed in by any step; read by the in-use screen, the OTP launch and the
     * LINK_ACCOUNT, FORGOT_PASSWORD and SIGN_UP_BY_PHONE retries. showLoginResult fills it from
     * the temporary profile when it is empty.
     */
    String email;
    /**
     * Stored only by linkAccount, so the LINK_ACCOUNT retry can resend the same password.
     */
    String password;
    String displayName;
    String avatarUrl;
    /**
     * Both are set only by linkAccount and read by showAccountLinked when the message mentions an
     * incorrect password, so they are null until linkAccount has run.
     */
    CleanableEditText passwordEditText;
    TextView errorText;

    /**
     * Set by onPhoneItemSelected. The three send methods, the default branch of showLoginResult
     * and the retries read it directly, so they expect a phone to have been chosen first.
     */
    PhoneItem phoneItem;
    /**
     * Filled only from phoneItem in onCheckLoyaltyPhoneSignUp; it keeps its previous value,
     * possibly null, when phoneItem is null there.
     */
    String fullPhoneNumber;
    /**
     * Read after a successful phone sign-up to decide whether the checkbox tracking event is sent,
     * and passed on by the SIGN_UP_BY_PHONE retry.
     */
    boolean hgrCheckboxChecked;

    CreateLoyaltyProfileRequest loyaltyRequest;

    /**
     * Raised by showUpdateEmailCheckResult only in the sign-up flow, forwarded to OTPEmailActivity
     * as SEND_DISPLAY_NAME, and lowered again whenever that activity returns.
     */
    boolean sendDisplayName = false;
    /**
     * Forwarded with the terms value to OTPEmailActivity; both loyalty checks take it from the
     * request and set the terms value to 1, and checkLoyaltyEmail can fall back to the saved
     * loyalty profile.
     */
    String birthday;
    int hungryRewardsTerms;

    /**
     * Set to true only by processSignedInUpdateEmail and never reset here, so once set it holds
     * for the rest of this activity's life.
     */
    boolean signUpFlow = false;
    /**
     * Set by sendVerifyEmail and cleared on every back press; forwarded to the OTP screen as
     * EMAIL_MASKED. The other two send methods leave it unchanged, so they forward whatever the
     * last phone-and-email check left.
     */
    boolean emailMasked = false;

    // Request to repeat once the connection is back
    enum PendingAction {
        SIGN_UP_BY_PHONE,
        LINK_ACCOUNT,
        FORGOT_PASSWORD,
        UPDATE_AVATAR,
        SIGN_IN_WITH_PHONE
    }

    /**
     * Null until a request fails with an unresolved host. Each new failure overwrites it, and
     * onRetryConnection does not clear it, so a second retry repeats the same request.
     */
    LoginSignUpActivity.PendingAction pendingAction;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding follows setContentView so the annotated views already exist in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

        // The fully qualified name is needed because the simple name ProfilePresenter is already
        // imported as the type of loyaltyPresenter, a different type.
        phonePresenter = new hgwr.android.app.presenter.impl.user.ProfilePresenter(this);
        otpPresenter = new EmailProfilePresenter(this);
        loyaltyPresenter = new SignUpOptInPresenterImpl(this);

        // Every fragment placed here is tagged with its simple class name; onBackPressed finds the
        // OTP fragment by that tag.
        replaceFragment(R.id.viewContent, new AddPhoneNumberFragment(), AddPhoneNumberFragment.class.getSimpleName(), null);

        // The toolbar back arrow first hides the soft keyboard of whichever view holds focus, if
        // any, then runs the same back handling as the system button.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                View currentFocusedView = getCurrentFocus();
                if (currentFocusedView != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                }

                onBackPressed();
            }
        });
    }

    /**
     * Returns true only when phoneItem's full number equals, ignoring case, one entry of the
     * logged-phone list that saveTemporaryProfile adds to through putLoggedPhone. A null
     * phoneItem, a null list or an empty list gives false, which sends showLoginResult to the
     * verification screen instead of finishing.
     */
    private boolean isPhoneLoggedIn() {
        if(phoneItem != null) {
            List<String> loggedPhoneList = UserProfilePreference.getInstance().getLoggedPhoneList();
            if (loggedPhoneList != null && !loggedPhoneList.isEmpty()) {
                for (String phoneNumber : loggedPhoneList) {
                    Logger.debug("Phone " + phoneItem.getFullPhoneNumber());
                    if (phoneNumber.equalsIgnoreCase(phoneItem.getFullPhoneNumber())) {

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Closes the progress dialog and shows InUseEmailFragment for the given email under the
     * "email" argument; both loyalty check results use it.
     */
    private void showInUseEmail(String email) {
        ProgressDialogFragment.dismissProgress();

        Fragment inUseEmailFragment = new InUseEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        inUseEmailFragment.setArguments(bundle);
        replaceFragment(R.id.viewContent, inUseEmailFragment, InUseEmailFragment.class.getSimpleName(), null);
    }

    @Override
    public void checkLoyaltyEmail(String email, CreateLoyaltyProfileRequest request, String displayName, String avatarUrl) {
        loyaltyRequest = request;
        this.email = email;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        hungryRewardsTerms = 1;

        birthday = request.getBirthday();

        int userId = 0;
        UserProfile profile = UserProfilePreference.getInstance().getUserProfileTemporary();
        if(profile != null) {
            userId = profile.getId();
            ProfileItem loyaltyProfile = UserProfilePreference.getInstance().getLoyaltyProfile();
            if(loyaltyProfile != null && TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(loyaltyProfile.getDateOfBirth())) {
                birthday = loyaltyProfile.getDateOfBirth();
            }
        }

        Logger.debug("checkLoyaltyEmail : " + email);
        // The progress dialog is opened after the request is sent; any exception while showing it
        // is printed and the check still proceeds.
        loyaltyPresenter.checkLoyaltyEmail(email, userId);
        try {
            ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckLoyaltyPhoneSignUp(String phoneNumber, String email, String avatarUrl, CreateLoyaltyProfileRequest request, EnterYourDetailsView enterYourDetailsView) {
        loyaltyRequest = request;
        if(phoneItem != null) {
            // request and loyaltyRequest are the same object here, so both setters change one
            // request; a country code "+65" is stored as "65".
            request.setCountryCode(phoneItem.getCountryCode().replace("+", ""));
            loyaltyRequest.setPhoneMobile(phoneItem.getPhoneNumber());
            fullPhoneNumber = phoneItem.getFullPhoneNumber();
        }
        this.avatarUrl = avatarUrl;
        birthday = request.getBirthday();
        hungryRewardsTerms = 1;
        this.email = email;
        displayName = request.getDisplayName();

        int userId = 0;
        Logger.debug("checkLoyaltyPhoneNumberSignUp : " + fullPhoneNumber);
        Logger.debug("checkLoyaltyPhoneNumberSignUp : " + email);
        UserProfile profile = UserProfilePreference.getInstance().getUserProfileTemporary();
        if(profile != null) {
            userId = profile.getId();
        } else {
            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
            if(userProfile != null) {
                userId = userProfile.getId();
            }
        }

        loyaltyPresenter.checkLoyaltyPhoneAndEmail(fullPhoneNumber, email, userId);
        try {
            ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitOptIn(String fullPhoneNumber, String email, OptInEditUserDataRequest request, EnterYourDetailsView enterYourDetailsView) {

    }

    @Override
    public void submitOptInEditUserData() {

    }

    @Override
    public void showUpdateEmailCheckResult(String email, VerifyOTPEmailResponse response, String error) {
        if(TextUtils.isEmpty(error)) {
            Logger.debug("checkUpdateEmailResponse 2nd time..." + new Gson().toJson(response));
            // Email is in used
            if(response != null && response.getUserId() > 0) {
                ProgressDialogFragment.dismissProgress();
                Fragment inUseEmailFragment = new InUseEmailFragment();
                Logger.debug("checkUpdateEmailResponse ");
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                inUseEmailFragment.setArguments(bundle);
                replaceFragment(R.id.viewContent, inUseEmailFragment, InUseEmailFragment.class.getSimpleName(), null);
            } else {
                if(signUpFlow) {
                    sendDisplayName = true;
                }
                // The progress dialog opened by the process method is still showing, and
                // sendVerifyInUsedEmail opens one only if none is, so just one stays on screen.
                sendVerifyInUsedEmail(email);
            }

            Logger.debug("Sign in ok, verify OTP email done tempProfile 2" + UserProfilePreference.getInstance().getUserProfileTemporary());
        } else {
            ProgressDialogFragment.dismissProgress();
            ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                    "OK", "", getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onBackPressed() {
        emailMasked = false;
        super.onBackPressed();
        if(getSupportFragmentManager().getBackStackEntryCount() == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(OTPFragment.class.getSimpleName());
            if(fragment != null && fragment.isVisible()){
                getSupportFragmentManager().popBackStackImmediate();
                return;
            }
        }

        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void showPhoneNumberUpdated(String message) {

    }

    @Override
    public void showAvatarUpdated(String avatarUrl, String message) {
        ProgressDialogFragment.dismissProgress();
        Logger.debug("updateAvatarResponse save temporary " + avatarUrl);
        if(TextUtils.isEmpty(message)) {
            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
            if(userProfile != null) {
                userProfile.setAvatarUrl(avatarUrl);
            }
        }

        finishWithSuccess();
    }

    @Override
    public void showPhoneSignInResult(String message) {
    }

    @Override
    public void showPhoneSignUpResult(boolean accountExists, String message) {
        // accountExists true leads to the in-use email screen for the stored email.
        if(accountExists) {
            ProgressDialogFragment.dismissProgress();
            Fragment inUseEmailFragment = new InUseEmailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("email", email);
            inUseEmailFragment.setArguments(bundle);
            replaceFragment(R.id.viewContent, inUseEmailFragment, InUseEmailFragment.class.getSimpleName(), null);
        } else  if(TextUtils.isEmpty(message)) {
            try {
                // Any exception during tracking is swallowed so the sign-up still completes;
                // without a saved profile the event carries an empty id and email.
                if(hgrCheckboxChecked){
                    UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
                    String userId = "";
                    // This local email shadows the field, so the field keeps the value that the
                    // retry and the in-use screen read.
                    String email ="";
                    if(profile != null){
                        userId = String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId());
                        email = UserProfilePreference.getInstance().getUserProfile().getEmail();
                    }
                    HGWApplication.getInstance().trackUserEvent("New user sign up", "ClickHGRCheckbox",
                            userId, email);
                }
            } catch (Exception e) {
            }

            if(TextUtils.isEmpty(avatarUrl)) {
                ProgressDialogFragment.dismissProgress();
                saveTemporaryProfile();
                finishWithSuccess();
            } else {
                // With an avatar set, the progress dialog stays up while updateAvatar runs.
                phonePresenter.updateAvatar(avatarUrl);
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            if(AppUtils.isUnresolvedHostError(message)) {
                // Recorded so onRetryConnection can send the sign-up again through signUpWithPhone.
                pendingAction = LoginSignUpActivity.PendingAction.SIGN_UP_BY_PHONE;
                onErrorReceived(message);
            } else {
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                        "OK", "", getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void showProfileSynced(String message) {

    }

    @Override
    public void showUserNameUpdated(String message) {

    }


    /**
     * Common exit for the success callbacks: when the application instance exists it updates the
     * Spark user id and reports a "Login" event, then sets RESULT_OK for the caller. The event
     * post and the registration refresh come after finish() and still run, because finish only
     * schedules the teardown.
     */
    private void finishWithSuccess() {
        if(HGWApplication.getInstance() != null) {
            HGWApplication.getInstance().updateSparkUserId();
            HGWApplication.getInstance().reportSparkEvent("Login");
        }
        setResult(Activity.RESULT_OK);
        finish();
        EventBus.getDefault().post(new LogoutEvent());
        NotificationHelper.refreshRegistration();
    }

    /**
     * Moves the temporary profile kept during sign-in into the saved profile: its phone joins the
     * logged-phone list that isPhoneLoggedIn reads, the profile is saved, and the temporary copy
     * is cleared. It expects a temporary profile to exist.
     */
    private void saveTemporaryProfile() {
        Logger.debug("callback after verify OK...");
        UserProfilePreference prefs = UserProfilePreference.getInstance();
        UserProfile profile = prefs.getUserProfileTemporary();
        Logger.debug("callback after verify OK..." + profile);
        Logger.debug("callback after verify OK..." + prefs.getUserProfile());
        Logger.debug("callback after verify OK..." + profile.getFullPhoneNumber());
        prefs.putLoggedPhone(profile.getFullPhoneNumber());
        prefs.saveUserProfile(profile);
        prefs.clearUserProfileTemporary();
        Logger.debug("callback after verify OK...");
    }



    @Override
    public void showProfileDetails(ProfileItem account, String message) {
        try {
            if(account != null) {
                UserProfilePreference.getInstance().saveLoyaltyProfile(account);
            }
            Logger.debug("getLoyaltyProfileResponse : " + new Gson().toJson(account));
            Logger.debug("getLoyaltyProfileResponse : " + message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishWithSuccess();
    }

    @Override
    public void showAccountLinked(String message) {
        if(TextUtils.isEmpty(message)) {
            if(TextUtils.isEmpty(avatarUrl)) {
                ProgressDialogFragment.dismissProgress();
                finishWithSuccess();
            } else {
                phonePresenter.updateAvatar(avatarUrl);
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            if(AppUtils.isUnresolvedHostError(message)) {
                // The retry repeats linkAccount with the email, password and phone stored by
                // linkAccount.
                pendingAction = LoginSignUpActivity.PendingAction.LINK_ACCOUNT;
                onErrorReceived(message);
            } else {
                // The match ignores case: "Incorrect password" lowercases to "incorrect password"
                // and marks the field instead of opening a dialog.
                if(message.toLowerCase().contains("incorrect")) {
                    errorText.setVisibility(View.VISIBLE);
                    passwordEditText.setBackground(R.drawable.background_edittext_search_error_red);
                } else {
                    ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                            "OK", "", getSupportFragmentManager(), null);
                }
            }
        }
    }

    @Override
    public void showPasswordReset(String message) {
        ProgressDialogFragment.dismissProgress();
        if(TextUtils.isEmpty(message)) {
            EventBus.getDefault().post(new NotificationEvent());
        } else {
            if(AppUtils.isUnresolvedHostError(message)) {
                // The retry for FORGOT_PASSWORD resends resetPassword with the stored email, as
                // requestPasswordReset does.
                pendingAction = LoginSignUpActivity.PendingAction.FORGOT_PASSWORD;
                onErrorReceived(message);
            } else {
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                        "OK", "", getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Shows UpdateEmailAuthenticationFragment with the chosen phoneItem as its PHONE_ITEM
     * parcelable, so that screen works on the same phone; phoneItem may still be null if none was
     * chosen.
     */
    public void showUpdateEmailAuthentication() {
        Logger.warn("Not owned, close Login screen "  + UserProfilePreference.getInstance().getUserProfileTemporary());

        Fragment updateEmailAuthenticationFragment = new UpdateEmailAuthenticationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PHONE_ITEM", phoneItem);
        updateEmailAuthenticationFragment.setArguments(bundle);
        replaceFragment(R.id.viewContent, updateEmailAuthenticationFragment, UpdateEmailAuthenticationFragment.class.getSimpleName(), null);
    }

    @Override
    public void showAutoLoginResult(String message) {
    }

    public void showEnterYourDetails() {
        replaceFragment(R.id.viewContent, new EnterYourDetailsFragment(), EnterYourDetailsFragment.class.getSimpleName(), null);
    }

    @Override
    public void showEmailCheckResult(CheckLoyalty account, String message, String status, String email) {
        if (TextUtils.isEmpty(message)) {
            if (account.isValidEmail()) {
                // sendLoyaltyVerifyEmail opens no dialog of its own, so it relies on the one
                // opened by checkLoyaltyEmail, which showRequestOtpResult later closes.
                sendLoyaltyVerifyEmail(email);
            } else {
                if (account.isExistedEmail()) {
                    showInUseEmail(email);
                } else {
                    ProgressDialogFragment.dismissProgress();
                    if(account.isBlacklistEmail()) {
                        ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error),
                                getString(R.string.loyalty_blacklist_phone_number_message), null);
                    } else {

                        ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error),
                                getString(R.string.common_error), null);
                    }
                }
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error),
                    message, null);
        }

    }

    @Override
    public void showPhoneCheckResult(CheckLoyalty account, String message, String status) {

    }

    @Override
    public void showEmailUpdated(String message) {

    }

    @Override
    public void showProfileResponse(ProfileResponse response, String error, String status) {

    }

    @Override
    public void showVerifyResult(VerifyOTPEmail request, VerifyOTPEmailResponse response, String message) {

    }

    @Override
    public void showDisplayNameUpdated(String message) {

    }

    @Override
    public void updateHeaderTitle(String message) {

    }

    public void onPhoneItemSelected(PhoneItem info) {
        // Stores the chosen phone, which most later steps read, and starts the phone sign-in whose
        // answer arrives in showLoginResult.
        phoneItem = info;
        phonePresenter.signInWithPhone(phoneItem.getFullPhoneNumber());
    }

    /**
     * Stores the details and asks whether the email is already taken, with the answer in
     * showUpdateEmailCheckResult; unlike processSignedInUpdateEmail it leaves signUpFlow as it
     * was.
     */
    public void processCheckUpdateEmail(String email, String displayName, String avatarUrl) {
        this.email = email;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        Logger.debug("processCheckUpdateEmail " + email);
        Logger.debug("Sign in ok, verify OTP email done tempProfile 1" + UserProfilePreference.getInstance().getUserProfileTemporary());
        otpPresenter.checkUpdateEmail(this.email);
    }

    /**
     * Marks the sign-up flow before the same check as processCheckUpdateEmail, so a free email
     * later reaches the OTP screen with SEND_DISPLAY_NAME true.
     */
    public void processSignedInUpdateEmail(String email, String displayName, String avatarUrl) {
        this.signUpFlow = true;
        this.email = email;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        Logger.debug("processCheckUpdateEmail " + email);
        Logger.debug("Sign in ok, verify OTP email done tempProfile 1" + UserProfilePreference.getInstance().getUserProfileTemporary());
        otpPresenter.checkUpdateEmail(this.email);
    }

    /**
     * The email is stored so the FORGOT_PASSWORD retry can resend it; the answer arrives in
     * showPasswordReset.
     */
    public void requestPasswordReset(String email) {
        this.email = email;
        ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        phonePresenter.resetPassword(email);
    }

    /**
     * Keeps the credentials for a retry and the views that showAccountLinked marks on a wrong
     * password.
     */
    public void linkAccount(String email, String password, TextView errorText, CleanableEditText editText) {
        ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        // The stored phoneItem is sent as it stands, so the link uses the phone chosen at the
        // start of the flow.
        phonePresenter.linkAccount(email, password, phoneItem);

        this.email = email;
        this.password = password;
        this.errorText = errorText;
        this.passwordEditText = editText;
    }

    /**
     * Skips the loyalty check and requests an OTP for the email directly without opening a
     * progress dialog; showRequestOtpResult still closes any dialog that is showing.
     */
    public void proceedWithLoyaltyEmail(String email, String displayName, String avatarUrl) {
        this.email = email;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        sendLoyaltyVerifyEmail(email);
    }

    @Override
    public void showPhoneAndEmailCheckResult(CheckLoyalty account, String message, String status) {
        try {
            Logger.debug("getCheckLoyaltyMobilePhoneResponse1 : " + new Gson().toJson(account));
            Logger.debug("getCheckLoyaltyMobilePhoneResponse223 : " + new Gson().toJson(phoneItem));
            Logger.debug("getCheckLoyaltyMobilePhoneResponse224 : " + message + "|" + status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("getCheckLoyaltyMobilePhoneResponse225 : " + fullPhoneNumber);

        try {
            ProgressDialogFragment.dismissProgress();
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(message)) {
            if (account.isValidPhone()) {
                if (account.isExistedEmail()) {
                    showInUseEmail(email);
                } else {
                    sendVerifyEmail(email);
                }
            } else {
                // For example, a phone that fails isValidPhone but passes isExistedPhone, paired
                // with an email that does not exist, still gets an OTP sent through
                // sendVerifyEmail.
                if (account.isExistedPhone()) {
                    if (account.isExistedEmail()) {
                        showInUseEmail(email);
                    } else {
                        sendVerifyEmail(email);
                    }
                } else {
                    if(account.isBlacklistPhone()) {
                        ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error),
                                getString(R.string.loyalty_blacklist_phone_number_message), null);
                    } else {

                        ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error),
                                getString(R.string.common_error), null);
                    }
                }
            }
        } else {
            ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error),
                    message, null);
        }
    }

    @Override
    public void showRequestOtpResult(RequestOTPEmail request, RequestOTPEmailResponse response, String message) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(message)) {
            Intent otpIntent = new Intent(LoginSignUpActivity.this, OTPEmailActivity.class);
            Bundle bundle = new Bundle();
            // The country code is forwarded as the request holds it, so it lacks the "+" only when
            // sendVerifyEmail built the request.
            bundle.putString("PHONE", request.getMobileNumber());
            bundle.putString("COUNTRY_CODE", request.getCountryCode());
            bundle.putString("email",  request.getEmail());
            bundle.putBoolean("EMAIL_MASKED", emailMasked);
            bundle.putInt("HUNGRYREWARDS_TERMS",  hungryRewardsTerms);
            bundle.putString("BIRTHDAY",  birthday);
            String name = displayName;
            String photo = avatarUrl;
            UserProfile profile = UserProfilePreference.getInstance().getUserProfileTemporary();
            if(TextUtils.isEmpty(photo) && profile != null) {
                photo = profile.getAvatarUrl();
            }
            bundle.putString("user_name", name);
            bundle.putString("user_photo", photo);

            bundle.putBoolean("SEND_DISPLAY_NAME", sendDisplayName);

            otpIntent.putExtras(bundle);
            startActivityForResult(otpIntent, 3002);

            Logger.debug("Request OTP email: " + new Gson().toJson(request));
            Logger.debug("Request OTP email: " + displayName);
        } else {
            ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                    "OK", "", getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3002) {
            sendDisplayName = false;
            if (resultCode == Activity.RESULT_OK) {
                try {
                    ProgressDialogFragment.dismissProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishWithSuccess();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        phonePresenter.onDestroy();
        if(otpPresenter != null) {
            otpPresenter.onDestroy();
        }
    }

    /**
     * Kept for the tracking event after a successful phone sign-up and for the SIGN_UP_BY_PHONE
     * retry.
     */
    public void setHgrCheckboxChecked(boolean checked){
        hgrCheckboxChecked = checked;
    }

    /**
     * Used after the phone-and-email check: marks the email as masked for the OTP screen, opens a
     * progress dialog and requests an OTP with the country code stripped of "+", so "+65" is sent
     * as "65".
     */
    public void sendVerifyEmail(String email) {
        emailMasked = true;
        Logger.debug("sendVerifyEmail " + email);

        ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        RequestOTPEmail request = new RequestOTPEmail(email, phoneItem.getCountryCode().replace("+", ""), phoneItem.getPhoneNumber());
        Logger.debug("sendVerifyEmail after verify OK..." + new Gson().toJson(request));
        otpPresenter.requestOtp(request);
    }

    /**
     * Unlike sendVerifyEmail, passes the country code unchanged, opens no progress dialog and
     * leaves emailMasked as it is.
     */
    public void sendLoyaltyVerifyEmail(String email) {
        Logger.debug("sendLoyaltyVerifyInUsedEmail " + email);

        RequestOTPEmail request = new RequestOTPEmail(email, phoneItem.getCountryCode(), phoneItem.getPhoneNumber());
        Logger.debug("sendVerifyEmail after verify OK..." + new Gson().toJson(request));
        otpPresenter.requestOtp(request);
    }

    /**
     * Used when the update-email check finds the email free; it reuses an open progress dialog so
     * only one shows, and sends the country code unchanged.
     */
    public void sendVerifyInUsedEmail(String email) {

        Logger.debug("sendVerifyInUsedEmail " + email);
        if(!ProgressDialogFragment.isProgressShowing()) {
            ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
        }
        RequestOTPEmail request = new RequestOTPEmail(email, phoneItem.getCountryCode(), phoneItem.getPhoneNumber());
        Logger.debug("sendVerifyEmail after verify OK..." + new Gson().toJson(request));
        otpPresenter.requestOtp(request);
    }

    @Override
    public void showLoginResult(AppConstants.LoginResult result, String message) {
        // A network failure is checked before the result is read. The retry sends signInWithPhone
        // again with the stored phone.
        if (AppUtils.isUnresolvedHostError(message)) {
            ProgressDialogFragment.dismissProgress();
            pendingAction = LoginSignUpActivity.PendingAction.SIGN_IN_WITH_PHONE;
            onErrorReceived(message);
        }
        else {
            switch (result) {
                case FAILED:
                    ProgressDialogFragment.dismissProgress();
                    ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                            "OK", "", getSupportFragmentManager(), null);
                    break;
                // A phone tied to one account that was logged in on this device before ends here:
                // with loyalty enabled and a converzion id on the saved profile, the loyalty
                // profile is loaded and showProfileDetails finishes; otherwise the temporary
                // profile is saved and the activity finishes.
                case EXIST_WITH_ONE_ACCOUNT:
                    Logger.debug("get Loyalty profile " + "goToSignedInMore");
                    if(isPhoneLoggedIn()) {
                        UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();

                        if(HGWApplication.getInstance().isLoyaltyEnabled() && userProfile != null && !TextUtils.isEmpty(userProfile.getConverzionId())) {
                            Logger.debug("get Loyalty profile return.....");
                            loyaltyPresenter.loadLoyaltyProfile(userProfile.getConverzionId());
                        } else {
                            saveTemporaryProfile();
                            finishWithSuccess();
                        }
                    } else {
                        // A phone not yet logged in here goes to the verification screen. The
                        // phone and email fall back to the temporary profile's values when empty,
                        // and the email field is filled as a side effect.
                        ProgressOTPDialogFragment.dismissProgress();

                        UserProfile profile = UserProfilePreference.getInstance().getUserProfileTemporary();
                        Logger.debug("signInWithPhone save temporary " + new Gson().toJson(profile));

                        String phoneNumber = phoneItem.getFullPhoneNumber();
                        if(profile != null) {
                            if(TextUtils.isEmpty(phoneNumber)) {
                                phoneNumber = profile.getFullPhoneNumber();
                            }
                            if(TextUtils.isEmpty(email)) {
                                email = profile.getEmail();
                            }
                        }
                        Logger.debug("signInWithPhone save temporary " + phoneNumber + "|" + email);
                        Fragment phoneAssociateVerifyFragment = new PhoneAssociateVerifyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("PHONE", phoneNumber);
                        bundle.putString("email", email);
                        phoneAssociateVerifyFragment.setArguments(bundle);
                        replaceFragment(R.id.viewContent, phoneAssociateVerifyFragment, PhoneAssociateVerifyFragment.class.getSimpleName(), null);
                    }
                    break;
                // Any result other than FAILED and EXIST_WITH_ONE_ACCOUNT shows
                // PhoneNotAssociateVerifyFragment for the chosen phone.
                default:
                    ProgressDialogFragment.dismissProgress();
                    Fragment phoneNotAssociateVerifyFragment = new PhoneNotAssociateVerifyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("PHONE", phoneItem.getFullPhoneNumber());
                    phoneNotAssociateVerifyFragment.setArguments(bundle);
                    replaceFragment(R.id.viewContent, phoneNotAssociateVerifyFragment, PhoneNotAssociateVerifyFragment.class.getSimpleName(), null);
                    break;
            }
        }
    }

    @Override
    public void showPage(int code) {

    }

    // Repeats the request that failed because of a network error
    @Override
    protected void onRetryConnection() {
        // Nothing is resent unless a network failure was recorded. Each case resends the values
        // stored in fields by the first request, and only three of them reopen the progress
        // dialog.
        if(pendingAction != null) {
            switch (pendingAction) {
                case LINK_ACCOUNT:
                    ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
                    phonePresenter.linkAccount(email, password, phoneItem);
                    break;
                case UPDATE_AVATAR:
                    phonePresenter.updateAvatar(avatarUrl);
                    break;
                case FORGOT_PASSWORD:
                    ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
                    phonePresenter.resetPassword(email);
                    break;
                case SIGN_UP_BY_PHONE:
                    ProgressDialogFragment.showProgress(LoginSignUpActivity.this.getSupportFragmentManager());
                    // "+" is removed from the country code and spaces from the number, with null
                    // parts passed as null; for example "+65" and "12 34" go out as "65" and
                    // "1234".
                    phonePresenter.signUpWithPhone(email, displayName,
                            phoneItem.getCountryCode() != null? phoneItem.getCountryCode().replace("+", "") : null,
                            phoneItem.getPhoneNumber() != null? phoneItem.getPhoneNumber().replace(" ", "") : null,
                            hgrCheckboxChecked);
                    break;
                case SIGN_IN_WITH_PHONE:
                    phonePresenter.signInWithPhone(phoneItem.getFullPhoneNumber());
                    break;
                default:
                    break;
            }
        }
    }
}
