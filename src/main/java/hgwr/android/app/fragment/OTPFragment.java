/*
 * Collects a four-digit one-time code in four single-digit boxes and verifies it for whichever
 * host activity shows it. When the view is created it requests a code for the phone number passed
 * in the arguments. The presenter answers through showOtpId, which stores the otpId, clears the
 * boxes and starts a sixty-second resend countdown. Text handlers move focus from box to box, and
 * when the fourth box gets text, submitOtp joins the digits and sends them with that otpId.
 * showConfirmOtpResult then routes success by activity type, and an unresolved-host error records
 * a pending action so retryConnection can repeat the same presenter call.
 */
package hgwr.android.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.EditActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.LoyaltyEditActivity;
import hgwr.android.app.LoyaltyOptInActivity;
import hgwr.android.app.ReservationActivity;
import hgwr.android.app.VoucherInputInfoPrePaymentActivity;
import hgwr.android.app.contract.reservation.ReservationActionView;
import hgwr.android.app.contract.reservation.ReservationFormView;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.reservation.presenter.OtpPresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.contract.user.LoyaltyOptInCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class OTPFragment extends BaseFragment implements ReservationFormView {
    @BindView(R.id.tvFirstNumber)
    EditText firstNumberEdt;
    @BindView(R.id.tvTwoNumber)
    EditText twoNumberEdt;
    @BindView(R.id.tvThreeNumber)
    EditText threeNumberEdt;
    @BindView(R.id.tvFourNumber)
    EditText fourNumberEdt;
    @BindView(R.id.tvValidOTP)
    TextView validOTP;
    @BindView(R.id.tvPhone)
    TextView phoneTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.resendTv)
    TextView resendTv;
    @BindView(R.id.tvPleaseWait)
    TextView pleaseWaitTv;
    @BindView(R.id.view)
    View rootView;
    Unbinder unbinder;
    ReservationActionView presenter;
    /**
     * Index the delete-key listener treats as the current box: 1, 2 or 3 mean boxes two, three or
     * four. The after-change handlers set it. It starts at 0, which matches no case in the
     * listener.
     */
    private int focusedIndex = 0;

    PhoneItem phoneItem;
    /**
     * Set only when a request succeeds in showOtpId, and sent back with the digits on each
     * confirm, so it stays null until a code has been issued.
     */
    String otpId;
    /**
     * Kept after submit so retryConnection can resend the same digits after a network failure
     * without reading the boxes again.
     */
    String enteredOtp;
    /**
     * Replaced on every successful request and cancelled both on submit and in onDestroyView, so
     * it never ticks against unbound views.
     */
    CountDownTimer countDownTimer;
    enum OtpAction {
        GET_OTP,
        CHECK_OTP
    }
    /**
     * Set only when a request or a confirm fails with an unresolved-host error, and read by
     * retryConnection to choose which call to repeat.
     */
    OtpAction pendingAction;
    // Listener for host to perform UI operation
    LoyaltyOptInCallback hostListener;

    /**
     * Set true only after a successful confirm under LoginSignUpActivity. onViewCreated checks it,
     * so a recreated view of the same instance does not request another code.
     */
    private boolean otpVerified = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement LoyaltyOptInCallback, the cast throws and is caught here.
        // hostListener stays null, and the loyalty branch of showConfirmOtpResult is skipped.
        try {
            hostListener = (LoyaltyOptInCallback) context;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tapping a box focuses it and shows its cursor only when the box is empty. Tapping a box that
     * already holds a digit does nothing here.
     */
    @OnClick( {R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFirstNumber:
                if(firstNumberEdt.getText().toString().length() == 0) {
                    firstNumberEdt.setFocusable(true);
                    firstNumberEdt.requestFocus();
                    firstNumberEdt.setCursorVisible(true);
                }
                break;
            case R.id.tvTwoNumber:
                if(twoNumberEdt.getText().toString().length() == 0) {
                    twoNumberEdt.setFocusable(true);
                    twoNumberEdt.requestFocus();
                    twoNumberEdt.setCursorVisible(true);
                }
                break;
            case R.id.tvThreeNumber:
                if(threeNumberEdt.getText().toString().length() == 0) {
                    threeNumberEdt.setFocusable(true);
                    threeNumberEdt.requestFocus();
                    threeNumberEdt.setCursorVisible(true);
                }
                break;
            case R.id.tvFourNumber:
                if(fourNumberEdt.getText().toString().length() == 0) {
                    fourNumberEdt.setFocusable(true);
                    fourNumberEdt.requestFocus();
                    fourNumberEdt.setCursorVisible(true);
                }
                break;
        }
    }

    /**
     * Attached to boxes two to four. On a DEL key-down, when the current box (chosen by
     * focusedIndex) is empty, it clears the previous box and moves focus there. Example: boxes
     * "4","0","" with focusedIndex 2; DEL clears box two and focuses it, and afterTwoNumberChange
     * then sets focusedIndex to 1.
     */
    View.OnKeyListener deleteKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            Logger.info("key DEL: " + keyEvent.getKeyCode() + "|67|73");
            if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                switch (focusedIndex) {
                    case 1: {
                        // delete previous box number when press delete on empty current box
                        if (TextUtils.isEmpty(twoNumberEdt.getText().toString())) {
                            firstNumberEdt.setFocusable(true);
                            firstNumberEdt.requestFocus();
                            firstNumberEdt.setText("");
                            firstNumberEdt.setCursorVisible(true);
                        }
                        break;
                    }

                    case 2: {
                        // delete previous box number when press delete on empty current box
                        if (TextUtils.isEmpty(threeNumberEdt.getText().toString())) {
                            twoNumberEdt.setFocusable(true);
                            twoNumberEdt.requestFocus();
                            twoNumberEdt.setText("");
                        }
                        break;
                    }

                    case 3: {
                        // delete previous box number when press delete on empty current box
                        if (TextUtils.isEmpty(fourNumberEdt.getText().toString())) {
                            threeNumberEdt.setEnabled(true);
                            threeNumberEdt.setFocusable(true);
                            threeNumberEdt.requestFocus();
                            threeNumberEdt.setText("");
                        }
                        break;
                    }
                }
            }
            // Returning false leaves the key to the EditText as well, so DEL in a box that holds a
            // digit still deletes that digit normally.
            return false;
        }
    };

    /**
     * Only box one is watched for this, so an error message stays visible until box one changes,
     * for example when a new attempt begins.
     */
    @OnTextChanged(value = R.id.tvFirstNumber, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeFirstNumberChange(Editable text) {
        validOTP.setVisibility(View.GONE);
    }

    /**
     * A digit in box one resets all four borders to the default drawable, which replaces the
     * background showOtpValid applied after a rejection. It then moves focus to box two. Clearing
     * box one changes nothing here.
     */
    @OnTextChanged(value = R.id.tvFirstNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterFirstNumberChange(Editable text) {
        if (text.toString().length() > 0) {
            firstNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            twoNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            threeNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            fourNumberEdt.setBackgroundResource(R.drawable.background_special_request);

            focusedIndex = 1;
            twoNumberEdt.requestFocus();
            twoNumberEdt.setFocusable(true);
        }
    }

    /**
     * A digit moves focus on to box three. Emptying the box sets focusedIndex back to 1, so the
     * delete listener treats box two as current again.
     */
    @OnTextChanged(value = R.id.tvTwoNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTwoNumberChange(Editable text) {
        if (text.toString().length() > 0) {
            focusedIndex = 2;
            threeNumberEdt.requestFocus();
            threeNumberEdt.setFocusable(true);
        } else if (text.toString().length() == 0) {
            focusedIndex = 1;
        }
    }

    @OnTextChanged(value = R.id.tvThreeNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterThreeNumberChange(Editable text) {
        if (text.toString().length() > 0) {
            focusedIndex = 3;
            fourNumberEdt.requestFocus();
            fourNumberEdt.setFocusable(true);
        } else if (text.toString().length() == 0) {
            focusedIndex = 2;
        }
    }

    /**
     * Entering the fourth digit submits at once, so there is no separate submit step. Clearing
     * this box, as the reset methods do, does not submit.
     */
    @OnTextChanged(value = R.id.tvFourNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterFourNumberChange(Editable text) {
        if (text.toString().length() > 0) {
            firstNumberEdt.clearFocus();
            twoNumberEdt.clearFocus();
            threeNumberEdt.clearFocus();
            submitOtp();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_otp, container, false);
        // Views must be bound before the presenter exists, because presenter callbacks write to
        // them. The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, parentView);
        presenter = new OtpPresenter(this);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer here stops onTick and onFinish from touching text views that unbind
        // has just nulled. Any progress dialog left from a request still in flight is dismissed.
        super.onDestroyView();
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        ProgressOTPDialogFragment.dismissProgress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only these three host types get the header text. Other hosts keep their own header.
        if (getActivity() instanceof LoginSignUpActivity || getActivity() instanceof EditActivity
                || getActivity() instanceof ReservationActivity) {
            ((BaseActivity) getActivity()).setHeaderText(getString(R.string.otp_title));
        }

        // Without the "FULL_PHONE_NUMBER" argument, phoneItem stays null, the phone label stays as
        // laid out, and requestOtp does nothing apart from hiding the keyboard.
        if (getArguments() != null && getArguments().containsKey("FULL_PHONE_NUMBER")) {
            phoneItem = getArguments().getParcelable("FULL_PHONE_NUMBER");
        }
        if (phoneItem != null) {
            phoneTv.setText(phoneItem.getFullDisplayPhoneNumber());
        }
        if(!otpVerified){
            requestOtp();
        }
        Logger.info("move to OTPFragment phone fully: " + (phoneItem != null ? phoneItem.getFullDisplayPhoneNumber() : null));
        // Box one gets no delete listener because no box comes before it.
        twoNumberEdt.setOnKeyListener(deleteKeyListener);
        threeNumberEdt.setOnKeyListener(deleteKeyListener);
        fourNumberEdt.setOnKeyListener(deleteKeyListener);

        // Resend uses the same path as the first request. The resend view is visible only after
        // the countdown ends, after a submit, or after a failed request.
        view.findViewById(R.id.resendTv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                requestOtp();
            }
        });
    }

    /**
     * Joins the four boxes in order, e.g. "4","0","7","1" gives "4071". It sends them with the
     * otpId returned by the last OTP request.
     */
    private void submitOtp() {
        AppUtils.hideKeyboard(getActivity());
        // Submitting ends any countdown and shows resend straight away, so a new code can be
        // requested while this one is being checked.
        resendTv.setVisibility(View.VISIBLE);
        pleaseWaitTv.setVisibility(View.GONE);
        timeTv.setVisibility(View.GONE);
        // stop any countdown for resend
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        enteredOtp = firstNumberEdt.getText().toString() + twoNumberEdt.getText().toString() + threeNumberEdt.getText()
                .toString() + fourNumberEdt.getText().toString();
        // submit OTP to back end for verifying
        ProgressOTPDialogFragment.showProgress(getFragmentManager());
        // The presenter answers through showConfirmOtpResult, which dismisses or keeps the
        // progress dialog shown above.
        presenter.confirmOtp(otpId, enteredOtp);
    }

    /**
     * Strips "+" and spaces from the display number before sending it, e.g. "+1 234 5678" becomes
     * "12345678". It needs both the presenter and phoneItem. The answer arrives in showOtpId.
     */
    private void requestOtp() {
        AppUtils.hideKeyboard(getActivity());
        if (presenter != null && phoneItem != null) {
            resendTv.setVisibility(View.VISIBLE);
            pleaseWaitTv.setVisibility(View.GONE);
            timeTv.setVisibility(View.GONE);
            ProgressOTPDialogFragment.showProgress(getFragmentManager());
            presenter.requestOtp(phoneItem.getFullDisplayPhoneNumber().replace("+", "").replace(" ", ""));
        }
    }

    @Override
    public void showOtpId(String otpId, String error) {
        ProgressOTPDialogFragment.dismissProgress();
        if(TextUtils.isEmpty(error)) {
            this.otpId = otpId;
            resetOtpInputs();
            startResendCountdown();
        }else{
            if(AppUtils.isUnresolvedHostError(error)){
                pendingAction = OtpAction.GET_OTP;
                showNoInternetIfError(error);
            }else {
                resetOtpInputs();
            }
        }
    }

    /**
     * Focus moves to box one before the boxes are cleared. Each setText("") also runs that box's
     * after-change handler.
     */
    private void resetOtpInputs() {
        // reset boxes to the default border
        firstNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        twoNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        threeNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        fourNumberEdt.setBackgroundResource(R.drawable.background_special_request);

        // enable and focus the first box
        firstNumberEdt.setEnabled(true);
        firstNumberEdt.setFocusable(true);
        firstNumberEdt.requestFocus();
        firstNumberEdt.setCursorVisible(true);

        firstNumberEdt.setText("");
        twoNumberEdt.setText("");
        threeNumberEdt.setText("");
        fourNumberEdt.setText("");

        // toggle soft keyboard
        showSoftKeyboard();
    }

    /**
     * Shows the given message in validOTP. The message is hidden again by the next change to box
     * one.
     */
    public void showOtpError(String message) {
        validOTP.setText(message);
        validOTP.setVisibility(View.VISIBLE);
    }

    @Override
    protected void retryConnection() {
        if(pendingAction != null){
            switch (pendingAction){
                case GET_OTP:
                    ProgressOTPDialogFragment.showProgress(getFragmentManager());
                    presenter.requestOtp(phoneItem.getFullDisplayPhoneNumber().replace("+", "").replace(" ", ""));
                    break;
                case CHECK_OTP:
                    ProgressOTPDialogFragment.showProgress(getFragmentManager());
                    presenter.confirmOtp(otpId, enteredOtp);
                    break;
            }
        }
    }

    @Override
    public void showConfirmOtpResult(String error) {
        Logger.info("LoyaltyOptInActivity " + error);
        AppUtils.hideKeyboard(getActivity());
        if (TextUtils.isEmpty(error)) {// right OTP
            if (getActivity() instanceof ReservationActivity) {
                HGWApplication app = (HGWApplication) getActivity().getApplication();
                app.trackNonInteractionEvent("Booking Flow ", "Book3Complete");
                UserProfilePreference.setVerifiedPhone(phoneItem.getFullDisplayPhoneNumber());
                ((ReservationActivity) getActivity()).createReservation();
            }
            if (getActivity() instanceof LoginSignUpActivity) {
                UserProfilePreference.setVerifiedPhone(phoneItem.getFullDisplayPhoneNumber());
                ((LoginSignUpActivity) getActivity()).onPhoneItemSelected(phoneItem);
                otpVerified = true;
            }
            if (getActivity() instanceof VoucherInputInfoPrePaymentActivity) {
                UserProfilePreference.setVerifiedPhone(phoneItem.getFullDisplayPhoneNumber());
                ((VoucherInputInfoPrePaymentActivity) getActivity()).refreshProfileFields();
            }
            if (getActivity() instanceof EditActivity) {
                UserProfilePreference.setVerifiedPhone(phoneItem.getFullDisplayPhoneNumber());
                ((EditActivity) getActivity()).setPhoneItem(phoneItem);
                ((EditActivity) getActivity()).updatePhone(phoneItem.getCountryCode(), phoneItem.getPhoneNumber());
            }

            // LoyaltyOptInActivity
            if(hostListener != null && getActivity() instanceof LoyaltyOptInActivity ){
                ProgressOTPDialogFragment.dismissProgress();
                Logger.info("LoyaltyOptInActivity optInEditUserDataRequest");
                // We verified OTP code
                hostListener.submitOptInEditUserData();
            }
            if(getActivity() instanceof LoyaltyOptInActivity){
                Logger.info("LoyaltyOptInActivity");
            }

            if (getActivity() instanceof LoyaltyEditActivity) {
                UserProfilePreference.setVerifiedPhone(phoneItem.getFullDisplayPhoneNumber());
                ((LoyaltyEditActivity) getActivity()).setPhoneItem(phoneItem);
                ((LoyaltyEditActivity) getActivity()).requestPhoneUpdate(phoneItem.getCountryCode(), phoneItem.getPhoneNumber());
            }

        } else { // OTP rejected or request failed
            // On an unresolved-host error, CHECK_OTP is recorded so retryConnection can resend the
            // stored digits. On any other error, the boxes are cleared and restyled, box one is
            // refocused and the keyboard is shown.
            ProgressOTPDialogFragment.dismissProgress();
            if (AppUtils.isUnresolvedHostError(error)) {
                pendingAction = OtpAction.CHECK_OTP;
                showNoInternetIfError(error);
            } else {
                showOtpValid();
                firstNumberEdt.setEnabled(true);
                firstNumberEdt.setFocusable(true);
                firstNumberEdt.requestFocus();
                firstNumberEdt.setCursorVisible(true);
                showSoftKeyboard();
            }
        }
    }

    /**
     * Applies the background_otp_valid drawable to all boxes, clears them and shows validOTP.
     * Because box four ends empty, clearing does not resubmit, and the next digit in box one
     * restores the default background.
     */
    private void showOtpValid() {
        firstNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        twoNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        threeNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);
        fourNumberEdt.setBackgroundResource(R.drawable.background_otp_valid);

        firstNumberEdt.setEnabled(true);

        firstNumberEdt.setText("");
        twoNumberEdt.setText("");
        threeNumberEdt.setText("");
        fourNumberEdt.setText("");

        validOTP.setVisibility(View.VISIBLE);
    }

    private void startResendCountdown() {
        resendTv.setVisibility(View.GONE);
        pleaseWaitTv.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.VISIBLE);
        // Runs 60000 ms and ticks every 1000 ms. Seconds come from integer division, e.g. 5200 ms
        // gives 5 and shows "0:05". The total is under a minute, so the minutes part stays "0".
        // onFinish restores the resend view.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                timeTv.setText("0:" + String.format("%02d", (millisUntilFinished / 1000)));
            }

            public void onFinish() {
                resendTv.setVisibility(View.VISIBLE);
                pleaseWaitTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
            }
        }.start();
    }

    private void showSoftKeyboard() {
        // Needs the fragment to be attached, because getContext() supplies the system service. It
        // uses toggleSoftInput with SHOW_FORCED once focus is on box one.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onDetach() {
        // Dropping the host reference means a later success in a detached fragment cannot reach
        // the loyalty callback.
        super.onDetach();
        hostListener = null;
    }
}
