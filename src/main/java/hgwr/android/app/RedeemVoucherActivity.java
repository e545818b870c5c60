/*
 * Drives a five-box PIN screen that redeems vouchers described by a RedeemVoucherRequest passed in
 * the launching Intent. On creation it asks the presenter for redeem info. The presenter answers
 * through showRedeemInfo, which stores the first returned item, copies its reservation, restaurant
 * and diner ids into the request, and readies the PIN boxes. Typing moves focus from box to box,
 * and a character in the fifth box joins all five into the PIN and sends it with the stored item
 * to presenter.redeemVouchers, whose answer arrives in showRedeemResult. Success finishes with
 * RESULT_OK and a title extra and posts a PhotoEvent, while server status codes lead to inline
 * invalid-PIN styling or an error dialog.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.domain.request.RedeemVoucherRequest;
import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.domain.response.voucher.RedeemVoucherResponse;
import hgwr.android.app.mvp.data.event.PhotoEvent;
import hgwr.android.app.contract.voucher.RedeemVoucherView;
import hgwr.android.app.contract.voucher.RedeemVoucherResultView;
import hgwr.android.app.mvp.voucher.impl.RedeemVoucherPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's result view and as the listener for the error dialogs it shows; views
 * are bound by ButterKnife, so the bound fields are null once onDestroy unbinds them.
 */
public class RedeemVoucherActivity extends BaseActivity implements RedeemVoucherResultView, ErrorDialogFragment.ErrorDialogListener {
    /**
     * Last PIN built by collectPinAndRedeem from the five boxes in box order; redeemWithPin
     * accepts it only at exactly 5 characters.
     */
    private String pin;
    private Unbinder unbinder;

    @BindView(R.id.tvTwoNumber)
    EditText twoNumberEdt;
    @BindView(R.id.tvThreeNumber)
    EditText threeNumberEdt;
    @BindView(R.id.tvFourNumber)
    EditText fourNumberEdt;
    @BindView(R.id.tvFiveNumber)
    EditText fiveNumberEdt;
    @BindView(R.id.tvFirstNumber)
    EditText firstNumberEdt;

    @BindView(R.id.view_wrapper)
    View viewWrapper;

    /**
     * Shows the invalid-PIN message; it is hidden again whenever box one changes.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_external_ids)
    TextView tvExternalIDs;
    @BindView(R.id.tv_uvoucher)
    TextView tvVoucher;
    @BindView(R.id.tv_uvoucher_worth)
    TextView tvVoucherWorth;
    @BindView(R.id.tvRedeemAt)
    TextView tvRedeemAt;

    /**
     * Created in onCreate with this activity as its view; its answers come back through
     * showRedeemInfo and showRedeemResult.
     */
    RedeemVoucherView presenter;
    /**
     * Read from the Intent in onCreate; its reservation, restaurant and diner ids are overwritten
     * from each successful server reply, so later loads and the 5006 message choice use the
     * server's values.
     */
    RedeemVoucherRequest request;
    /**
     * Null until a successful showRedeemInfo; while it is null, a completed PIN reloads redeem
     * info instead of redeeming.
     */
    RedeemVoucherItem redeemItem;
    // Index of the last filled PIN box, used to step back on DEL
    private int focusIndex = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_voucher);

        // Binds the @BindView fields and the @OnClick and @OnTextChanged handlers; it must run
        // after setContentView and before any view field below is used.
        unbinder = ButterKnife.bind(this);

        // The back arrow hides the soft keyboard from whichever view has focus, then takes the
        // same path as the system back key.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                onBackPressed();
            }
        });

        // The caller must supply the request under this key; the next lines dereference it without
        // a null check.
        request = getIntent().getParcelableExtra("REDEEMP_VOUCHER_DATA");
        tvExternalIDs.setText(getString(R.string.voucher_redeem_id, request.getExternalVoucherIdHex()));
        tvVoucher.setText(getString(R.string.vouchers_redeem_title, request.getVoucherTitle()));
        tvVoucherWorth.setText(request.getWorthValue());

        // Only boxes two to five get the DEL listener, since the first box has no earlier box to
        // step back to.
        twoNumberEdt.setOnKeyListener(keyListener);
        threeNumberEdt.setOnKeyListener(keyListener);
        fourNumberEdt.setOnKeyListener(keyListener);
        fiveNumberEdt.setOnKeyListener(keyListener);

        presenter = new RedeemVoucherPresenter(this);
        // This is not cancelable; showRedeemInfo dismisses it.
        ProgressDialogFragment.showProgressCancelable(getSupportFragmentManager(), false);
        // With no reservation id, info is loaded by diner ids alone; otherwise the reservation id
        // is sent too. redeemWithPin repeats this same choice.
        if (TextUtils.isEmpty(request.getReservationId())) {
            presenter.loadRedeemInfo(request.getVoucherDinerIds());
        } else {
            presenter.loadRedeemInfo(request.getVoucherDinerIds(), request.getReservationId());
        }

        // The tracked screen name depends on whether the voucher title equals the redeem-all text,
        // ignoring case; finishWithResultOrError uses the same test to pick the result title.
        if (getString(R.string.vouchers_redeem_all_text).equalsIgnoreCase(request.getVoucherTitle())) {
            HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Vouchers-Redeem all vouchers");
        } else {
            HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Vouchers-Redeem-Single");
        }
    }

    // Moves focus back to the previous PIN box when DEL is pressed on an empty box
    View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Runs on every key event in boxes two to five. Example: with boxes one and two
            // filled, focusIndex is 2. DEL in the empty third box moves focus to box two and
            // clears it, and that clear runs afterTwoNumberChange, which sets focusIndex to 1.
            Logger.info("key DEL: " + event.getKeyCode() + "|" + KeyEvent.KEYCODE_DEL + "|" + focusIndex);
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
                // Acting only on ACTION_DOWN keeps one press from stepping back twice, because DEL
                // also sends ACTION_UP.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (focusIndex) {
                        case 1:
                            // Steps back only if the box after the last filled one is still empty;
                            // otherwise nothing changes here.
                            if (TextUtils.isEmpty(twoNumberEdt.getText().toString())) {
                                firstNumberEdt.setFocusable(true);
                                firstNumberEdt.requestFocus();

                                firstNumberEdt.setText("");
                                firstNumberEdt.setCursorVisible(true);
                            }
                            break;
                        case 2:
                            if (TextUtils.isEmpty(threeNumberEdt.getText().toString())) {
                                twoNumberEdt.setFocusable(true);
                                twoNumberEdt.requestFocus();
                                twoNumberEdt.setText("");
                            }
                            break;
                        case 3:
                            if (TextUtils.isEmpty(fourNumberEdt.getText().toString())) {
                                threeNumberEdt.setEnabled(true);
                                threeNumberEdt.setFocusable(true);
                                threeNumberEdt.setText("");

                                threeNumberEdt.requestFocus();
                            }
                            break;
                        case 4:
                            if (TextUtils.isEmpty(fiveNumberEdt.getText().toString())) {
                                fourNumberEdt.setEnabled(true);
                                fourNumberEdt.setFocusable(true);
                                fourNumberEdt.setText("");

                                fourNumberEdt.requestFocus();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Returning false lets the EditText handle the key as well, so its own delete still
            // runs.
            return false;
        }
    };

    @OnClick({R.id.tvFirstNumber, R.id.tvTwoNumber, R.id.tvThreeNumber, R.id.tvFourNumber, R.id.tvFiveNumber})
    public void onClick(View view) {
        // Tapping a box takes focus only when that box is empty; tapping a box that holds a
        // character does nothing here.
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

    @OnTextChanged(R.id.tvFirstNumber)
    void afterFirstNumberChange(Editable s) {
        // A first character restores the normal background on all five boxes, which removes the
        // styling set by showInvalidPin, and hands focus to box two. Emptying box one changes
        // nothing here.
        if (s.toString().length() > 0) {
            firstNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            twoNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            threeNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            fourNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            fiveNumberEdt.setBackgroundResource(R.drawable.background_special_request);
            focusIndex = 1;

            twoNumberEdt.requestFocus();
            twoNumberEdt.setFocusable(true);
        }
    }

    @OnTextChanged(R.id.tvTwoNumber)
    void afterTwoNumberChange(Editable s) {
        // Each later box follows one rule: a character sets focusIndex to that box's position and
        // moves focus on, and emptying the box sets focusIndex one lower. resetPinFields and
        // showInvalidPin clear the boxes with setText, which also runs these handlers.
        if (s.toString().length() > 0) {
            focusIndex = 2;

            threeNumberEdt.requestFocus();
            threeNumberEdt.setFocusable(true);
        } else if (s.toString().length() == 0) {
            focusIndex = 1;
        }
    }

    @OnTextChanged(R.id.tvThreeNumber)
    void afterThreeNumberChange(Editable s) {
        if (s.toString().length() > 0) {
            focusIndex = 3;

            fourNumberEdt.requestFocus();
            fourNumberEdt.setFocusable(true);
        } else if (s.toString().length() == 0) {
            focusIndex = 2;
        }
    }

    @OnTextChanged(R.id.tvFourNumber)
    void afterFourNumberChange(Editable s) {
        if (s.toString().length() > 0) {
            focusIndex = 4;

            fiveNumberEdt.requestFocus();
            fiveNumberEdt.setFocusable(true);
        } else if (s.toString().length() == 0) {
            focusIndex = 3;
        }
    }

    @OnTextChanged(R.id.tvFiveNumber)
    void afterFiveNumberChange(Editable s) {
        // A character in the last box completes the PIN: focus is cleared from the first four
        // boxes, then the PIN is collected and submitted. Emptying this box does nothing.
        if (s.toString().length() > 0) {
            firstNumberEdt.clearFocus();
            twoNumberEdt.clearFocus();
            threeNumberEdt.clearFocus();
            fourNumberEdt.clearFocus();
            collectPinAndRedeem();
        }
    }

    /**
     * Shares box one with afterFirstNumberChange; any change there, clearing included, hides the
     * message line.
     */
    @OnTextChanged(R.id.tvFirstNumber)
    void beforeFirstNumberChange(Editable s) {
        tvMessage.setVisibility(View.GONE);
    }

    /**
     * Marks the screen as cancelled and closes it; the back arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.info("Pin voucher cancel");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, which the delayed focus task checks for.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showRedeemInfo(RedeemVoucherResponse response, String error) {
        // Answers each loadRedeemInfo, whether it came from onCreate or from redeemWithPin, so
        // both progress dialogs are dismissed. A non-empty error string disables the PIN boxes and
        // shows a dialog with no listener.
        ProgressDialogFragment.dismissProgress();
        ProgressOTPDialogFragment.dismissProgress();
        Logger.info("getInforRedeemMyVoucherList 2nd time...");

        String errorMessage = "";
        if (!TextUtils.isEmpty(error)) {
            disablePinFields();
            ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.common_error), error, null);
        } else if ((response != null) && response.isSuccess()) {
            resetPinFields();

            // Only the first data item is used, and its ids replace those in the request.
            redeemItem = response.getData().get(0);
            String resName = redeemItem.getRestaurantName();
            request.setReservationId(redeemItem.getReservationId());
            request.setRedeemRestaurantId(redeemItem.getRedeemRestaurantId());
            request.setVoucherDinerIds(redeemItem.getVoucherDinerIds());

            // The restaurant name was read into resName first, so the label below still shows it
            // after these three fields are cleared on the item later passed to redeemVouchers.
            redeemItem.setStatus(null);
            redeemItem.setMessage(null);
            redeemItem.setRestaurantName(null);

            tvRedeemAt.setText(String.format(getString(R.string.vouchers_redeem_at_restaurant), resName));
        } else {
            // Failure branch. Status 0 gives no message, and 5002 to 5007 and 201 map to fixed
            // strings, with 5006 choosing by whether the request holds a reservation id. 5008 to
            // 5011 show the server's own message, and any other status or a null response shows
            // the common error.
            ProgressOTPDialogFragment.dismissProgress();
            if (response != null) {
                if (response.getStatus() == 0) {
                    errorMessage = "";
                } else {
                    switch (response.getStatus()) {
                        case 5001:
                            // 5001 sets no errorMessage, but the invalid-PIN state is kept below.
                            showInvalidPin();
                            break;

                        case 5002:
                            errorMessage = getString(R.string.redeem_voucher_no_voucher);
                            break;

                        case 5003:
                            errorMessage = getString(R.string.redeem_voucher_no_reservation);
                            break;

                        case 5004:
                            errorMessage = getString(R.string.redeem_voucher_sold_out);
                            break;

                        case 5005:
                            errorMessage = getString(R.string.redeem_voucher_not_stock_available);
                            break;

                        case 5006:
                            if (TextUtils.isEmpty(request.getReservationId())) {
                                errorMessage = getString(R.string.redeem_voucher_incorrect_reservation);
                            } else {
                                errorMessage = getString(R.string.redeem_voucher_inactive_reservation);
                            }
                            break;

                        case 5007:
                            errorMessage = getString(R.string.redeem_voucher_not_contain_reservation);
                            break;
                        case 5008:
                        case 5009:
                        case 5010:
                        case 5011:
                            errorMessage = response.getErrorMessage();
                            break;

                        case 201:
                            errorMessage = getString(R.string.redeem_voucher_not_found);
                            break;

                        default:
                            errorMessage = getString(R.string.common_error);
                            break;
                    }
                }
            } else {
                errorMessage = getString(R.string.common_error);
            }

            // Any message disables the boxes, so the PIN cannot be retried on this screen.
            // Example: status 5004 gives the sold-out text and disabled boxes, while status 0
            // gives no message and falls through to resetPinFields.
            if (!TextUtils.isEmpty(errorMessage)) {
                ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error), errorMessage, this);
                disablePinFields();
            } else if (response == null || response.getStatus() != 5001) {
                resetPinFields();
            }
        }
    }

    @Override
    public void showRedeemResult(RedeemVoucherResponse response, String error) {
        // Answers presenter.redeemVouchers. Failures map status codes as showRedeemInfo does, but
        // a message resets the boxes instead of disabling them, so the PIN can be entered again;
        // status 0 leaves the screen as it is.
        ProgressOTPDialogFragment.dismissProgress();
        String errorMessage = "";
        // On success the new ids are copied into the request before finishing. errorMessage is
        // still empty here, so finishWithResultOrError takes its finishing branch.
        if ((response != null) && response.isSuccess()) {
            redeemItem = response.getData().get(0);
            request.setReservationId(redeemItem.getReservationId());
            request.setRedeemRestaurantId(redeemItem.getRedeemRestaurantId());
            request.setVoucherDinerIds(redeemItem.getVoucherDinerIds());
            Logger.info("DAta get redeem infor; " + new Gson().toJson(redeemItem));
            finishWithResultOrError(errorMessage);
        } else {
            if (response != null) {
                if (response.getStatus() == 0) {
                    errorMessage = "";
                } else {
                    switch (response.getStatus()) {
                        case 5001:
                            showInvalidPin();
                            break;

                        case 5002:
                            errorMessage = getString(R.string.redeem_voucher_no_voucher);
                            break;

                        case 5003:
                            errorMessage = getString(R.string.redeem_voucher_no_reservation);
                            break;

                        case 5004:
                            errorMessage = getString(R.string.redeem_voucher_sold_out);
                            break;

                        case 5005:
                            errorMessage = getString(R.string.redeem_voucher_not_stock_available);
                            break;

                        case 5006:
                            if (TextUtils.isEmpty(request.getReservationId())) {
                                errorMessage = getString(R.string.redeem_voucher_incorrect_reservation);
                            } else {
                                errorMessage = getString(R.string.redeem_voucher_inactive_reservation);
                            }
                            break;

                        case 5007:
                            errorMessage = getString(R.string.redeem_voucher_not_contain_reservation);
                            break;
                        case 5008:
                        case 5009:
                        case 5010:
                        case 5011:
                            errorMessage = response.getErrorMessage();
                            break;

                        case 201:
                            errorMessage = getString(R.string.redeem_voucher_not_found);
                            break;

                        default:
                            errorMessage = getString(R.string.common_error);
                            break;
                    }
                }
            } else {
                errorMessage = getString(R.string.common_error);
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error), errorMessage, this);
                resetPinFields();
            }
        }
    }

    private void redeemWithPin() {
        // The joined PIN must be exactly 5 characters; for example, if one box held two characters
        // the length is 6, and only the invalid-PIN state is shown.
        if (!TextUtils.isEmpty(pin) && pin.length() == 5) {
            Logger.info("Pin voucher Ok pin");
            Logger.info("Pin voucher Ok data " + new Gson().toJson(request));
            // The OTP progress dialog stays up until showRedeemResult or showRedeemInfo dismisses
            // it.
            ProgressOTPDialogFragment.showProgress(getSupportFragmentManager());
            // Without a stored item no redeem is sent: info is loaded again, and on success
            // showRedeemInfo clears the boxes, so the PIN must be typed once more.
            if (redeemItem != null) {
                Logger.info("redeem from 2nd time");
                presenter.redeemVouchers(pin, redeemItem);
            } else {
                Logger.info("redeem first time");
                if (TextUtils.isEmpty(request.getReservationId())) {
                    presenter.loadRedeemInfo(request.getVoucherDinerIds());
                } else {
                    presenter.loadRedeemInfo(request.getVoucherDinerIds(), request.getReservationId());
                }
            }
        } else {
            Logger.info("Pin voucher Invalid");
            showInvalidPin();
        }
    }

    private void finishWithResultOrError(String message) {
        // An empty message finishes with RESULT_OK. The title extra is the group voucher name for
        // a redeem-all title and the voucher title otherwise, and is left out if request is null.
        // A non-empty message only shows the error dialog.
        if (TextUtils.isEmpty(message)) {
            Intent result = new Intent();
            if (request != null) {
                if (getString(R.string.vouchers_redeem_all_text).equalsIgnoreCase(request.getVoucherTitle())) {
                    result.putExtra("REDEEMP_VOUCHER_TITLE", request.getGroupVoucherName());
                } else {
                    result.putExtra("REDEEMP_VOUCHER_TITLE", request.getVoucherTitle());
                }
            }
            setResult(RESULT_OK, result);

            // Posted to the default EventBus before the activity finishes.
            EventBus.getDefault().post(new PhotoEvent());

            finish();
        } else {
            ErrorDialogFragment.showError(getSupportFragmentManager(), getString(R.string.error), message, this);
        }
    }

    /**
     * Dialogs shown with this activity as listener take no further action on OK or cancel; the
     * boxes stay as the calling handler left them.
     */
    @Override
    public void onOk() {

    }

    @Override
    public void onCancel() {

    }

    private void collectPinAndRedeem() {
        AppUtils.hideKeyboard(this);
        // Joins the boxes in order one to five after hiding the keyboard, so the first character
        // of the PIN is the first box's text.
        pin = firstNumberEdt.getText().toString() + twoNumberEdt.getText().toString() + threeNumberEdt.getText().toString() + fourNumberEdt.getText().toString() + fiveNumberEdt.getText().toString();
        redeemWithPin();
    }

    /**
     * Used when a reply rules out redeeming here: every box gets the normal background and becomes
     * neither enabled nor focusable.
     */
    private void disablePinFields() {
        firstNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        twoNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        threeNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        fourNumberEdt.setBackgroundResource(R.drawable.background_special_request);
        fiveNumberEdt.setBackgroundResource(R.drawable.background_special_request);

        firstNumberEdt.setEnabled(false);
        firstNumberEdt.setFocusable(false);

        twoNumberEdt.setEnabled(false);
        twoNumberEdt.setFocusable(false);

        threeNumberEdt.setEnabled(false);
        threeNumberEdt.setFocusable(false);

        fourNumberEdt.setEnabled(false);
        fourNumberEdt.setFocusable(false);

        fiveNumberEdt.setEnabled(false);
        fiveNumberEdt.setFocusable(false);
    }

    /**
     * Clears all five boxes but re-enables only the first; boxes two to five keep their enabled
     * state, so after disablePinFields they stay disabled. Focus returns to box one after a delay.
     */
    private void resetPinFields() {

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

        focusFirstNumberDelayed();
    }

    /**
     * Marks every box with the invalid background, empties them, shows the invalid-PIN message and
     * refocuses box one; typing into box one later restores the normal background.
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

        // Must come after the clears above, because clearing box one runs beforeFirstNumberChange,
        // which hides this line.
        tvMessage.setText(getString(R.string.redeem_voucher_invalid_pin));
        tvMessage.setVisibility(View.VISIBLE);

        focusFirstNumberDelayed();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard against the first box's window token.
        imm.toggleSoftInputFromWindow(firstNumberEdt.getWindowToken(), 1, 1);
    }

    private void focusFirstNumberDelayed() {
        // Waits 700 ms before focusing box one and showing the keyboard; the null check covers the
        // task running after onDestroy has unbound the views.
        firstNumberEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstNumberEdt != null) {
                    firstNumberEdt.setFocusableInTouchMode(true);
                    firstNumberEdt.setFocusable(true);
                    firstNumberEdt.requestFocus();
                    firstNumberEdt.setCursorVisible(true);
                    showKeyboard();
                }
            }
        }, 700);
    }
}
