/*
 * Collects a five-digit one-time code typed across five one-character fields and sends it, with
 * the email and phone from the launch intent, to an EmailProfilePresenter for checking.
 * Text-change handlers move focus forward as digits arrive, and a non-empty fifth field triggers
 * submission; a shared key listener, steered by focusedIndex, moves focus back on delete. In the
 * OtpVerifyView callbacks below, a good verify result leads to a phone sign-in, then to an avatar
 * update when an avatar URL was passed, and the activity finishes with RESULT_OK at the end of
 * that chain. Failed results reset the fields. A 60-second countdown keeps the resend link hidden
 * until it ends, and a successful resend restarts it.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.request.RequestOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmail;
import hgwr.android.app.domain.request.VerifyOTPEmailDisplayName;
import hgwr.android.app.domain.response.users.RequestOTPEmailResponse;
import hgwr.android.app.domain.response.users.VerifyOTPEmailResponse;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.user.OtpRequestView;
import hgwr.android.app.contract.user.OtpVerifyView;
import hgwr.android.app.presenter.impl.user.EmailProfilePresenter;
import hgwr.android.app.util2.listener.ViewClickListener;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class OTPEmailActivity extends BaseActivity implements OtpVerifyView{

    /**
     * Concatenation of the five field texts, set in collectOtpAndSubmit just before submitOtp
     * reads it; submitOtp accepts it only when it is exactly five characters long.
     */
    private String otpCode;
    private Unbinder unbinder;

    /**
     * Optional sign-up details read from the intent; userName overrides the temporary profile's
     * first and last name, and a non-empty avatarUrl adds an avatar update after sign-in.
     */
    String userName, avatarUrl;
    /**
     * Read from the intent with a default of 0; only the value 1 makes submitOtp copy it and
     * birthday into the verify request.
     */
    int hungryRewardsTerms;
    String birthday;

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tvFirstNumber)
    EditText firstNumberEdt;
    @BindView(R.id.tvTwoNumber)
    EditText twoNumberEdt;
    @BindView(R.id.tvThreeNumber)
    EditText threeNumberEdt;
    @BindView(R.id.tvFourNumber)
    EditText fourNumberEdt;
    @BindView(R.id.tvFiveNumber)
    EditText fiveNumberEdt;
    @BindView(R.id.tvValidOTP)
    TextView validOTP;
    @BindView(R.id.resendTv)
    TextView resendTv;
    @BindView(R.id.tvPleaseWait)
    TextView pleaseWaitTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    OtpRequestView presenter;
    /**
     * When true and there is no temporary profile, sign-up sends VerifyOTPEmailDisplayName, which
     * carries userName as the display name, instead of the plain VerifyOTPEmail.
     */
    private boolean sendDisplayName;
    /**
     * Intent flag that makes onCreate show the email with its local part starred; submitOtp also
     * logs it.
     */
    boolean emailMasked;

    /**
     * Built once in onCreate and reused for every resend and for each verify request, so the email
     * and phone stay fixed for the life of the screen.
     */
    private RequestOTPEmail requestEmail;

    /**
     * Shared by fields two to five. It acts on the DEL key-down event and uses focusedIndex, not
     * the view that sent the key, to pick which earlier field to clear and focus.
     */
    View.OnKeyListener deleteKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Logger.info("key DEL: "+event.getKeyCode()+"|"+KeyEvent.KEYCODE_DEL+"|"+focusedIndex);
            // Returning false in every branch leaves the key unconsumed, so the field's own delete
            // handling still runs after focus has moved.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL ) {
                if (event.getAction() == KeyEvent.ACTION_DOWN ) {
                    switch (focusedIndex) {
                        // Index 4 means focus was last moved to the fifth field; a delete there
                        // while it is already empty clears the fourth field and focuses it. Cases
                        // 3 to 1 repeat this one step further back.
                        case 4:
                            if (TextUtils.isEmpty(fiveNumberEdt.getText().toString())) {
                                fourNumberEdt.setEnabled(true);
                                fourNumberEdt.setFocusable(true);
                                fourNumberEdt.setText("");
                                fourNumberEdt.requestFocus();
                            }
                            return false;
                        case 3:
                            if (TextUtils.isEmpty(fourNumberEdt.getText().toString())) {
                                threeNumberEdt.setEnabled(true);
                                threeNumberEdt.setFocusable(true);
                                threeNumberEdt.setText("");
                                threeNumberEdt.requestFocus();
                            }
                            return false;
                        case 2:
                            if (TextUtils.isEmpty(threeNumberEdt.getText().toString())) {
                                twoNumberEdt.setFocusable(true);
                                twoNumberEdt.requestFocus();
                                twoNumberEdt.setText("");
                            }
                            return false;
                        case 1:
                            if (TextUtils.isEmpty(twoNumberEdt.getText().toString())) {
                                firstNumberEdt.setFocusable(true);
                                firstNumberEdt.requestFocus();
                                firstNumberEdt.setText("");
                                firstNumberEdt.setCursorVisible(true);
                            }
                            return false;
                        default:
                            break;
                    }

                }
            }
            return false;
        }
    };

    /**
     * Zero-based index of the field that typing last moved focus into (1 is the second field, 4
     * the fifth); the text-change handlers set it and deleteKeyListener reads it.
     */
    private int focusedIndex = 0;
    /**
     * Kept so that onDestroy and submitOtp can cancel the running countdown.
     */
    CountDownTimer resendTimer;

    @OnTextChanged
    void beforeFirstNumberChange(Editable editable) {
        // Hides the error line as soon as the input changes, so a stale message does not stay
        // under new digits.
        validOTP.setVisibility(View.GONE);
    }

    @OnTextChanged
    void afterTwoNumberChange(Editable editable) {
        // A digit in the second field marks index 2 and jumps to the third field; clearing it
        // marks index 1, so the next delete goes back to the first field.
        if (editable.toString().length() > 0) {
            focusedIndex = 2;
            threeNumberEdt.requestFocus();
            threeNumberEdt.setFocusable(true);
        } else if(editable.toString().length() == 0){
            focusedIndex = 1;
        }

    }

    @OnTextChanged
    void afterThreeNumberChange(Editable editable) {
        if (editable.toString().length() > 0) {
            focusedIndex = 3;
            fourNumberEdt.requestFocus();
            fourNumberEdt.setFocusable(true);
        } else if(editable.toString().length() == 0){
            focusedIndex = 2;
        }

    }

    @OnTextChanged
    void afterFourNumberChange(Editable editable) {
        if (editable.toString().length() > 0) {
            focusedIndex = 4;
            fiveNumberEdt.requestFocus();
            fiveNumberEdt.setFocusable(true);
        } else if(editable.toString().length() == 0){
            focusedIndex = 3;
        }

    }

    @OnTextChanged
    void afterFiveNumberChange(Editable editable) {
        // Only a non-empty fifth field submits; clearing it does nothing, and the submit path
        // itself rejects a code shorter than five characters.
        if (editable.toString().length() > 0) {
            // Drops focus from the first four fields before the keyboard is hidden and the code is
            // sent.
            firstNumberEdt.clearFocus();
            twoNumberEdt.clearFocus();
            threeNumberEdt.clearFocus();
            fourNumberEdt.clearFocus();
            collectOtpAndSubmit();
        }
    }


    @OnTextChanged
    void afterFirstNumberChange(Editable editable) {
        // The first digit resets all five backgrounds, which undoes the error look set by
        // showInvalidPin or showValidOtpState, before focus moves to the second field.
        if (editable.toString().length() > 0) {
            firstNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            twoNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            threeNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            fourNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            fiveNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            focusedIndex = 1;
            twoNumberEdt.requestFocus();
            twoNumberEdt.setFocusable(true);
        }
    }

    /**
     * The whole onCreate is marked as needing API level 23 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_email);
        unbinder = ButterKnife.bind(this);
        presenter = new EmailProfilePresenter(this);
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // Hides the soft keyboard from whichever view has focus before leaving, and skips
                // that when nothing is focused.
                View view2 = getCurrentFocus();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the extras into fields; the string keys must match the ones the starting
            // screen puts into the intent.
            String countryCode = intent.getStringExtra("COUNTRY_CODE");
            String phone = intent.getStringExtra("PHONE");
            String email = intent.getStringExtra("email");
            sendDisplayName = intent.getBooleanExtra("SEND_DISPLAY_NAME", false);
            emailMasked = intent.getBooleanExtra("EMAIL_MASKED", false);
            userName = intent.getStringExtra("user_name");
            avatarUrl = intent.getStringExtra("user_photo");
            hungryRewardsTerms = intent.getIntExtra("HUNGRYREWARDS_TERMS", 0);
            birthday = intent.getStringExtra("BIRTHDAY");

            // Local copy that shadows the emailMasked field; it starts as the raw email and is
            // replaced only when masking applies.
            String emailMasked = email;
            if(this.emailMasked) {
                if(!TextUtils.isEmpty(email)){
                    // lastIndexOf finds the last at-sign; with no at-sign the raw email is shown
                    // unchanged.
                    int emailAt = email.lastIndexOf("@");
                    if(emailAt > -1) {
                        int emailLength = email.length();
                        StringBuilder maskedEmail = new StringBuilder();
                        maskedEmail.append(email.substring(0, 1));
                        for (int i = 1; i<emailAt; i++){
                            maskedEmail.append("*");
                        }
                        maskedEmail.append(email.substring(emailAt));
                        emailMasked = maskedEmail.toString();
                        Logger.info("Email masked: "+email);
                    }
                }
            }
            tvEmail.setText(emailMasked);
            // Strips the plus sign from the country code and spaces from the phone, for example
            // "+65" gives "65" and "9123 4567" gives "91234567".
            requestEmail = new RequestOTPEmail(email, countryCode.replace("+", ""), phone.replace(" ", ""));
        }
        try{
            // Logging only; any exception from serialising the request is caught and printed so it
            // cannot stop onCreate.
            Logger.warn("Request stored: "+ new Gson().toJson(requestEmail));
        }catch (Exception ex){
            ex.printStackTrace();
        }
       
        // The first field gets no key listener because there is no earlier field to step back
        // into.
        twoNumberEdt.setOnKeyListener(deleteKeyListener);
        threeNumberEdt.setOnKeyListener(deleteKeyListener);
        fourNumberEdt.setOnKeyListener(deleteKeyListener);
        fiveNumberEdt.setOnKeyListener(deleteKeyListener);


        // Starts the 60-second wait right away, which hides the resend link.
        startResendCountdown();
        resendTv.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                resendOtp();
            }
        });
        // Focuses the first field and forces the soft keyboard open so the user can type the code
        // at once.
        firstNumberEdt.setEnabled(true);
        firstNumberEdt.setFocusable(true);
        firstNumberEdt.requestFocus();
        firstNumberEdt.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onBackPressed(){
        // Marks the result as cancelled and finishes, so the caller can tell a back press from a
        // successful verify.
        super.onBackPressed();
        Logger.info("Pin voucher cancel");
        setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife's unbind nulls the bound views, so the timer is cancelled here to stop its
        // ticks from touching them afterwards.
        unbinder.unbind();
        if(resendTimer != null) resendTimer.cancel();
        if(presenter != null) presenter.onDestroy();
    }

    /**
     * Tapping a field focuses it and shows its cursor only when it is empty; a filled field is
     * left as it is.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFirstNumber:
                if (firstNumberEdt.getText().toString().length() == 0) {
                    firstNumberEdt.setFocusable(true);
                    firstNumberEdt.requestFocus();
                    firstNumberEdt.setCursorVisible(true);
                }
                break;
            case R.id.tvTwoNumber:
                if (twoNumberEdt.getText().toString().length() == 0) {
                    twoNumberEdt.setFocusable(true);
                    twoNumberEdt.requestFocus();
                    twoNumberEdt.setCursorVisible(true);

                }
                break;
            case R.id.tvThreeNumber:
                if (threeNumberEdt.getText().toString().length() == 0) {
                    threeNumberEdt.setFocusable(true);
                    threeNumberEdt.requestFocus();
                    threeNumberEdt.setCursorVisible(true);
                }

                break;
            case R.id.tvFourNumber:
                if (fourNumberEdt.getText().toString().length() == 0) {
                    fourNumberEdt.setFocusable(true);
                    fourNumberEdt.requestFocus();
                    fourNumberEdt.setCursorVisible(true);
                }
                break;
            case R.id.tvFiveNumber:
                if (fiveNumberEdt.getText().toString().length() == 0) {
                    fiveNumberEdt.setFocusable(true);
                    fiveNumberEdt.requestFocus();
                    fiveNumberEdt.setCursorVisible(true);
                }
                break;
            default:
                break;
        }

    }

    private void submitOtp(){
        // Only a five-character code goes on; anything else shows the invalid-code state with no
        // request sent.
        if(!TextUtils.isEmpty(otpCode) && otpCode.length() == 5) {
            Logger.info("Pin voucher Ok");
            // Stops the countdown and shows the resend link, so a failed verify leaves resend
            // available at once.
            resendTv.setVisibility(View.VISIBLE);
            pleaseWaitTv.setVisibility(View.GONE);
            timeTv.setVisibility(View.GONE);
            if(resendTimer != null) resendTimer.cancel();
            ProgressOTPDialogFragment.showProgress(getSupportFragmentManager());

            // Names start empty, are taken from the temporary profile when one exists, and a
            // non-empty userName overrides both through AppUtils.firstWord and
            // AppUtils.afterFirstSpace.
            String firstName = "";
            String lastName = "";
            UserProfile userProfileTemporary = UserProfilePreference.getInstance().getUserProfileTemporary();
            Logger.info("UserProfile username saved temp: "+emailMasked +"|"+ new Gson().toJson(userProfileTemporary));
            VerifyOTPEmail verifyOTP = null;
            if(userProfileTemporary != null) {
                firstName = userProfileTemporary.getFirstName();
                lastName = userProfileTemporary.getLastName();
                Logger.info("UserProfile from profile");
                if(!TextUtils.isEmpty(userName)) {
                    Logger.info("UserProfile from input");
                    firstName = AppUtils.firstWord(userName);
                    lastName = AppUtils.afterFirstSpace(userName);
                }
            }else if(!TextUtils.isEmpty(userName)) {
                Logger.info("UserProfile from input, not profile");
                firstName = AppUtils.firstWord(userName);
                lastName = AppUtils.afterFirstSpace(userName);
            }
            // The masked-email and plain sign-in branches build the same request with names and
            // avatar URL; only their log lines differ.
            if(emailMasked && userProfileTemporary != null){ // login masked email
                Logger.info("UserProfile profile existed "+userProfileTemporary.getDisplayName());
                verifyOTP = new VerifyOTPEmail(otpCode, requestEmail);

                verifyOTP.setFirstName(firstName);
                verifyOTP.setLastName(lastName);
                verifyOTP.setAvatarUrl(avatarUrl);
            } else if(userProfileTemporary != null){ // sign in normal
                Logger.info("UserProfile profile saved temp: "+ new Gson().toJson(userProfileTemporary));
                verifyOTP = new VerifyOTPEmail(otpCode, requestEmail);

                verifyOTP.setFirstName(firstName);
                verifyOTP.setLastName(lastName);
                verifyOTP.setAvatarUrl(avatarUrl);
            } else if(!TextUtils.isEmpty(userName)) {// sign up
                Logger.info("UserProfile not: "+userName);
                Logger.info("UserProfile SignUp? "+sendDisplayName);
                // This branch sends its own request type and returns early, so the rewards terms
                // and birthday below are never added on this path.
                if(sendDisplayName) {// sign up with new
                    VerifyOTPEmailDisplayName verifyOTPDisplayName = new VerifyOTPEmailDisplayName(otpCode, requestEmail);
                    verifyOTPDisplayName.setFirstName(firstName);
                    verifyOTPDisplayName.setLastName(lastName);
                    verifyOTPDisplayName.setDisplayName(userName);
                    presenter.verifyOtp(verifyOTPDisplayName);
                    Logger.info("UserProfile SignUp: ");
                    return;
                } else {// sign up duplicated
                    verifyOTP = new VerifyOTPEmail(otpCode, requestEmail);

                    verifyOTP.setFirstName(firstName);
                    verifyOTP.setLastName(lastName);
                    Logger.info("UserProfile SignUp but duplicated existed");
                }
            } else {
                // With no profile and no user name, only the code and the stored email request are
                // sent.
                verifyOTP = new VerifyOTPEmail(otpCode, requestEmail);
            }

            // Every branch that reaches this line has set verifyOTP, so it is not null here.
            if(hungryRewardsTerms == 1){//allowed check term
                verifyOTP.setHungryrewardsTerms(hungryRewardsTerms);
                verifyOTP.setBirthday(birthday);
            }
            presenter.verifyOtp(verifyOTP);

        }else {
            Logger.info("Pin voucher Invalid");
            showInvalidPin();
        }
    }

    private void collectOtpAndSubmit(){
        // Hides the keyboard, then reads all five fields in order into otpCode; an empty field
        // makes the code shorter than five and sends it down the invalid path.
        AppUtils.hideKeyboard(OTPEmailActivity.this);
        otpCode = firstNumberEdt.getText().toString() + twoNumberEdt.getText().toString() +
                                    threeNumberEdt.getText().toString() + fourNumberEdt.getText().toString() +
                                    fiveNumberEdt.getText().toString();
        submitOtp();
    }

    private void finishWithOk(){
        this.setResult(Activity.RESULT_OK);
        finish();
    }

    private void handleVerifySuccess(VerifyOTPEmailResponse verifyOTPResponse) {
        // A null response or body only closes the progress dialog; the fields stay as they are.
        if (verifyOTPResponse != null && verifyOTPResponse.getBody() != null) {
            UserProfilePreference userProfilePreference = UserProfilePreference.getInstance();
            UserProfile tempProfile = userProfilePreference.getUserProfileTemporary();
            Logger.info("Sign in ok, verify OTP email done tempProfile 3"+UserProfilePreference.getInstance().getUserProfileTemporary());
            if (tempProfile != null) {
                Logger.info("Sign in ok, verify OTP email done tempProfile 1"+ new Gson().toJson(tempProfile));
                // Clears the temporary profile once verification succeeds, so later submits fall
                // back to the intent data.
                UserProfilePreference.getInstance().clearUserProfileTemporary();
            }
            Logger.info("Sign up after  verified OTP email done "+tempProfile);

            // The phone is the country code and mobile number joined with no separator, for
            // example "65" and "91234567" give "6591234567"; it is saved and then used for
            // sign-in.
            String phone = verifyOTPResponse.getBody().getCountryCode() + verifyOTPResponse.getBody().getMobileNumber();
            Logger.info("onActivityResult phone saved "+phone);
            userProfilePreference.putLoggedPhone(phone);
            // The progress dialog stays up here; showPhoneSignInResult or showAvatarUpdated closes
            // it.
            presenter.signInWithPhone(phone);
        } else {
            ProgressOTPDialogFragment.dismissProgress();
        }
    }

    private void resendOtp(){
        AppUtils.hideKeyboard(OTPEmailActivity.this);
        // Shows the resend link and hides the timer while the request runs; startResendCountdown
        // hides the link again only if the request succeeds.
        resendTv.setVisibility(View.VISIBLE);
        pleaseWaitTv.setVisibility(View.GONE);
        timeTv.setVisibility(View.GONE);
        ProgressOTPDialogFragment.showProgress(getSupportFragmentManager());
        presenter.requestOtp(requestEmail);
    }

    /**
     * After a successful resend, clears all five fields and resets their look, then refocuses the
     * first field after a delay.
     */
    private void showRequestSuccess() {
        firstNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        twoNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        threeNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        fourNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        fiveNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        firstNumberEdt.setText("");
        twoNumberEdt.setText("");
        threeNumberEdt.setText("");
        fourNumberEdt.setText("");
        fiveNumberEdt.setText("");
        firstNumberEdt.setEnabled(true);
        firstNumberEdt.setFocusable(true);
        requestFirstFieldFocus();
    }

    private void startResendCountdown(){
        resendTv.setVisibility(View.GONE);
        pleaseWaitTv.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.VISIBLE);
        // 60,000 ms in steps of 1,000 ms; each tick shows whole seconds left padded to two digits,
        // for example 45,300 ms shows "0:45".
        resendTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTv.setText("0:"+String.format("%02d", millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // When the wait ends, the resend link comes back in place of the wait text and the
                // timer.
                resendTv.setVisibility(View.VISIBLE);
                pleaseWaitTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Called on a code shorter than five characters: shows the error background and the
     * invalid-code message, clears the digits and refocuses the first field.
     */
    private void showInvalidPin() {
        firstNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        twoNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        threeNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        fourNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        fiveNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        firstNumberEdt.setText("");
        twoNumberEdt.setText("");
        threeNumberEdt.setText("");
        fourNumberEdt.setText("");
        fiveNumberEdt.setText("");

        // Clearing the fields above fires the first field's text handler, which hides validOTP, so
        // the message is set and shown only after that.
        validOTP.setText(getString(R.string.redeem_voucher_invalid_pin));
        validOTP.setVisibility(View.VISIBLE);
        requestFirstFieldFocus();
    }
    /**
     * Used for a verify error: same background and clearing as showInvalidPin, but shows validOTP
     * with whatever text it already holds.
     */
    private void showValidOtpState(){
        firstNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        twoNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        threeNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        fourNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        fiveNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        firstNumberEdt.setEnabled(true);
        firstNumberEdt.setText("");
        twoNumberEdt.setText("");
        threeNumberEdt.setText("");
        fourNumberEdt.setText("");
        fiveNumberEdt.setText("");

        validOTP.setVisibility(View.VISIBLE);
    }

    private void showKeyboard(){
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard from the first field's window, so it shows or hides depending on
        // its current state.
        inputMgr.toggleSoftInputFromWindow(firstNumberEdt.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    private void requestFirstFieldFocus() {
        // Waits 700 ms before focusing; the null check skips the work if unbind has already nulled
        // the view by then.
        firstNumberEdt.postDelayed(new Runnable() {
            public void run() {
                if(firstNumberEdt != null) {
                    firstNumberEdt.setFocusableInTouchMode(true);
                    firstNumberEdt.setFocusable(true);
                    firstNumberEdt.setCursorVisible(true);
                    firstNumberEdt.requestFocus();
                    showKeyboard();
                }
            }
        }, 700);

    }

    @Override
    public void showPhoneSignInResult(String error) {
        // An empty error means success. With an avatar URL the activity calls updateAvatar and
        // keeps running; without one it finishes with RESULT_OK now. A non-empty error only
        // closes the progress dialog, and the screen stays open.
        if (TextUtils.isEmpty(error)) {
            if(!TextUtils.isEmpty(avatarUrl)){
                presenter.updateAvatar(avatarUrl);
            } else {
                try {
                    // Dismissing is wrapped in a try so that a failure to close the dialog cannot
                    // stop the finish with RESULT_OK.
                    ProgressOTPDialogFragment.dismissProgress();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                finishWithOk();
            }
        } else {
            ProgressOTPDialogFragment.dismissProgress();
        }
    }

    /**
     * Finishes with RESULT_OK whatever the error; only a success writes the new avatar URL into
     * the stored profile object, and only when that profile exists.
     */
    @Override
    public void showAvatarUpdated(String avatar, String error) {
        try {
            ProgressOTPDialogFragment.dismissProgress();
        } catch (Exception ecx) {
            ecx.printStackTrace();
        }

        Logger.info("updateAvatarResponse save temporary "+avatar);
        if(TextUtils.isEmpty(error)) {
            UserProfilePreference userProfilePreference = UserProfilePreference.getInstance();
            UserProfile profile = userProfilePreference.getUserProfile();
            if(profile != null) {
                profile.setAvatarUrl(avatar);
            }
        }
        finishWithOk();
    }

    @Override
    public void showVerifyResult(VerifyOTPEmail request, VerifyOTPEmailResponse verifyOTP, String error) {
        Logger.info("verifyOTPEmailResponse 2nd time..."+error);
        Logger.info("verifyOTPEmailResponse 2nd time..."+ new Gson().toJson(verifyOTP));
        // On error the progress dialog is closed and the fields are reset and refocused with the
        // keyboard shown, so the user can type a new code straight away.
        if (TextUtils.isEmpty(error)) {
            handleVerifySuccess(verifyOTP);
        } else {
            ProgressOTPDialogFragment.dismissProgress();
            showValidOtpState();
            firstNumberEdt.setEnabled(true);
            firstNumberEdt.setFocusable(true);
            firstNumberEdt.requestFocus();
            firstNumberEdt.setCursorVisible(true);
            showKeyboard();
        }
    }

    @Override
    public void showRequestOtpResult(RequestOTPEmail request, RequestOTPEmailResponse requestOTPResponse, String error) {

        // Always closes the progress dialog first; a success clears the fields and restarts the
        // 60-second wait, and an error shows a confirm dialog while leaving the resend link
        // visible.
        ProgressOTPDialogFragment.dismissProgress();

        if (TextUtils.isEmpty(error)) {
            showRequestSuccess();
            startResendCountdown();
        } else {
            ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error), "OK", "", getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showUpdateEmailCheckResult(String email, VerifyOTPEmailResponse verifyOTP, String error) {}
}
