/*
 * Runs the loyalty cash-out screen, where a member moves earned points to a wallet account tied to
 * a phone number. On open it shows the point amount, shows a one-time account-required dialog per
 * user, and refills the last phone used. Confirm is enabled only when the agreement box is ticked
 * and the phone field passes isFormValid. Pressing it first asks the presenter to check the wallet
 * account, and showDashAccountCheckResult then shows a limit error, a failure state or a
 * confirmation dialog. Accepting that dialog calls submitCashout, and showCashoutResult stores the
 * phone, lowers the cached points and shows the outcome.
 */
package hgwr.android.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.request.loyalty.CashoutRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRq;
import hgwr.android.app.domain.request.loyalty.CommonHeader;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.loyalty.CashoutResponse;
import hgwr.android.app.domain.response.loyalty.CheckDashAccountResponse;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.model.LoyaltyFirstCashoutModel;
import hgwr.android.app.model.LoyaltyLatestPhoneCashoutModel;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyResultView;
import hgwr.android.app.presenter.loyalty.CashoutPresenterImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.styledcontrol.StyledButton;
import hgwr.android.app.styledcontrol.StyledCheckBox;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.CardNumberWatcher;
import hgwr.android.app.util2.listener.ViewClickListener;
import hgwr.android.app.widget.CleanableEditText;

import java.util.List;

/**
 * Receives both presenter callbacks through LoyaltyResultView: showDashAccountCheckResult for the
 * account check and showCashoutResult for the transfer itself.
 */
public class CashOutActivity extends BaseActivity implements LoyaltyResultView {

    @BindView(R.id.tvAmount)
    StyledTextView tvAmount;
    @BindView(R.id.tvAreaCode)
    StyledTextView tvAreaCode;
    /**
     * Hidden at the start of every account-check result and shown only when the check does not
     * return a success code.
     */
    @BindView(R.id.tv_dash_account_error)
    StyledTextView tvDashError;
    /**
     * Holds the number used for both the account check and the cash-out; the check reads its raw
     * text while the transfer reads getPhoneNumber.
     */
    @BindView(R.id.edtPhone)
    CleanableEditText edtPhone;
    @BindView(R.id.cbAgreeCashOut)
    StyledCheckBox cbAgreeCashOut;
    @BindView(R.id.btnConfirm)
    StyledButton btnConfirm;
    @BindView(R.id.btnDownload)
    StyledButton btnDownload;

    /**
     * Returned by ButterKnife.bind and released in onDestroy, which nulls the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Created only in setupLoyaltyState when loyalty is enabled; checkDashAccount and
     * submitCashout send their requests through it.
     */
    private CashoutPresenterImpl presenter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(CashOutActivity.this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_cash_out);
        // Views must be bound before the following calls, since trackScreenAndReset disables
        // btnConfirm and setupLoyaltyState writes tvAmount, tvAreaCode and edtPhone.
        unbinder = ButterKnife.bind(this);

        trackScreenAndReset();
        setupLoyaltyState();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears every bound view field, so any code that reaches
        // those fields afterwards sees null.
        unbinder.unbind();
    }

    /**
     * Probes for an installed package by name: getPackageInfo throws NameNotFoundException when
     * the package is absent, and that exception is turned into false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Offers to dial a fixed support number. The display string is shown in the dialog, and the
     * digits-only string is passed as a tel: URI to ACTION_DIAL, which opens the dialer without
     * placing the call.
     */
    private void showCallDialog() {
        final String phoneDisplay = "1800-555-0100";
        final String phoneNumber = "18005550100";
        Logger.info("phoneDisplay: " + phoneDisplay + "|dial no: " + phoneNumber);
        // Reached only from the negative button of the account-check failure dialog.
        ConfirmDialogFragment.showConfirmDialog(null,
                phoneDisplay,
                "Call", "Cancel",
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    /**
     * Explains that a wallet account is needed. When the wallet app is already installed, the
     * dialog gets no second button text; otherwise it gets a download button whose negative
     * callback opens the store listing.
     */
    private void showDashRequiredDialog() {
        final String title = getString(R.string.loyalty_singtel_dash_required);
        final String description = getString(R.string.loyalty_you_will_need_a_Singtel_dash_account);

        if (isAppInstalled("com.SingTel.mWallet")) {

            ConfirmDialogFragment.showConfirmDialogOptions(title,
                    description,
                    getString(R.string.string_ok),
                    null,
                    getSupportFragmentManager(),
                    new ConfirmDialogFragment.ConfirmDialogListener() {

                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {
                            openPlayStore();
                        }

                        @Override
                        public void onConfirmDismissed() {

                        }
                    },
                    false,
                    true);
        } else {
            ConfirmDialogFragment.showConfirmDialogOptions(title,
                    description,
                    getString(R.string.string_ok),
                    getString(R.string.loyalty_dash_download),
                    getSupportFragmentManager(),
                    new ConfirmDialogFragment.ConfirmDialogListener() {

                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {
                            openPlayStore();
                        }

                        @Override
                        public void onConfirmDismissed() {

                        }
                    },
                    false,
                    true);
        }

    }

    /**
     * Tries the store app's market: scheme first. If no activity can handle it, the
     * ActivityNotFoundException falls back to the web listing over https.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.SingTel.mWallet")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.SingTel.mWallet")));
        }
    }

    /**
     * Chooses which confirmation to show. Members with more than 200 points get the
     * maximum-cash-out message, while exactly 200 points, fewer points or no cached loyalty
     * profile get the normal message naming the amount and phone. Example: 250 points picks
     * showMaximumCashoutConfirm, and 200 picks showCashoutConfirm.
     */
    private void showCashoutConfirmation() {
        if (UserProfilePreference.getInstance().getLoyaltyProfile() != null) {
            if (UserProfilePreference.getInstance().getLoyaltyProfile().getPointsEarned() > 200) {
                showMaximumCashoutConfirm();
            } else {
                showCashoutConfirm();
            }
        } else {
            showCashoutConfirm();
        }
    }

    /**
     * Runs only when loyalty is enabled, and fills the screen only for a logged-in loyalty member;
     * otherwise the amount, area code and phone fields keep their layout contents.
     */
    private void setupLoyaltyState() {
        if (HGWApplication.isLoyaltyEnabled()) {
            presenter = new CashoutPresenterImpl(this);
            if (UserProfilePreference.getInstance().isUserLoggined() && UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember()) {

                // The full points balance is shown here, although the account check later counts
                // at most 200 of it toward the wallet limit.
                String amountText = String.format(getString(R.string.loyalty_cash_out_value), String.valueOf(UserProfilePreference.getInstance().getLoyaltyProfile().getPointsEarned()));
                tvAmount.setText(amountText);

                tvAreaCode.setText("+65");

                // Each stored entry records a user id that has already seen the account-required
                // dialog; the loop looks for the current user's id.
                List<LoyaltyFirstCashoutModel> firstCashoutModels = UserProfilePreference.getInstance().getLoyaltyFirstCashOut();
                boolean isFirst = true;
                for (LoyaltyFirstCashoutModel firstCashoutModel : firstCashoutModels) {

                    if (UserProfilePreference.getInstance().isUserLoggined() && firstCashoutModel.getUserId() == UserProfilePreference.getInstance().getUserProfile().getId()) {
                        isFirst = false;
                        break;
                    }
                }

                // With no entry for this user, the dialog is shown once and an entry is appended
                // and saved. Later visits by the same user skip it, while other users on the
                // device still see it.
                if (isFirst) {

                    showDashRequiredDialog();

                    LoyaltyFirstCashoutModel loyaltyFirstCashoutModel = new LoyaltyFirstCashoutModel(UserProfilePreference.getInstance()
                            .getUserProfile().getId(), true);
                    firstCashoutModels.add(loyaltyFirstCashoutModel);
                    UserProfilePreference.getInstance().saveLoyaltyFirstCashOut(firstCashoutModels);

                }
                // Runs on every visit, first or not, so a previously used phone is prefilled.
                restoreLatestPhone();
            }
        }
    }

    /**
     * Wires the buttons and keeps btnConfirm's enabled state in step with the checkbox and phone
     * field; both listeners re-run isFormValid rather than relying on their own event alone.
     */
    private void setupListeners() {
        btnDownload.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                openPlayStore();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                // back button
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Pressing confirm only starts the account check; the transfer itself waits for a positive
        // check and a second confirmation.
        findViewById(R.id.btnConfirm).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                // confirm button
                onConfirmClicked();
            }
        });

        ((StyledCheckBox) findViewById(R.id.cbAgreeCashOut)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking always disables confirm; ticking enables it only if the phone field is
                // also valid.
                if (isChecked) {
                    if (isFormValid()) {
                        setConfirmEnabled(true);
                    } else {
                        setConfirmEnabled(false);
                    }
                } else {
                    setConfirmEnabled(false);
                }
            }
        });

        // The watcher formats text typed into the inner edit text and reports each formatted
        // result through onTextFormatted.
        final CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(edtPhone.getEditText());
        edtPhone.setTextWatcher(cardNumberWatcher);
        cardNumberWatcher.setTextChangeListener(new CardNumberWatcher.TextChangeListener() {
            @Override
            public void onTextFormatted(Editable s, String text) {

                // Formatted text shorter than 8 characters disables confirm at once. Longer text
                // still needs isFormValid, which also checks the checkbox and that the number is
                // digits only.
                if (text.length() >= 8) {
                    if (isFormValid()) {
                        setConfirmEnabled(true);
                    } else {
                        setConfirmEnabled(false);
                    }

                } else {
                    setConfirmEnabled(false);
                }
            }
        });
    }

    /**
     * Logs the screen view for analytics and starts with confirm disabled, so nothing can be
     * submitted until the listeners find a valid form.
     */
    private void trackScreenAndReset() {
        HGWApplication.getInstance().trackFirebaseScreen("More-HungryRewards-Transfer");

        setConfirmEnabled(false);
    }

    /**
     * Valid means the agreement box is ticked, the field reports digits only, and the raw text has
     * at least 8 characters. Example: ticked with 7 characters is invalid; ticked with 8 digits is
     * valid.
     */
    private boolean isFormValid() {
        return (cbAgreeCashOut.isChecked() && edtPhone.isPhoneNumberDigitsOnly() && edtPhone.getText().toString().length() >= 8);

    }

    /**
     * Keeps one latest-phone entry per user id. The loop counts i up to the current user's entry,
     * so i is that entry's index when found. For example, with entries for users 5 and 9 and user
     * 9 logged in, the loop stops at i = 1 and updates that entry in place; no match appends a new
     * entry. Either way the whole list is saved back.
     */
    private void saveLatestPhone() {
        List<LoyaltyLatestPhoneCashoutModel> loyaltyLatestPhoneCashoutModels = UserProfilePreference.getInstance().getLoyaltyLatestPhoneCashOut();
        boolean isFirst = true;
        int i = 0;
        for (LoyaltyLatestPhoneCashoutModel loyaltyLatestPhoneCashoutModel : loyaltyLatestPhoneCashoutModels) {

            if (UserProfilePreference.getInstance().isUserLoggined() && loyaltyLatestPhoneCashoutModel.getUserId() == UserProfilePreference.getInstance().getUserProfile().getId()) {
                isFirst = false;
                break;
            }
            i++;
        }

        if (isFirst) {
            LoyaltyLatestPhoneCashoutModel loyaltyLatestPhoneCashoutModel = new LoyaltyLatestPhoneCashoutModel(UserProfilePreference.getInstance()
                    .getUserProfile().getId(), edtPhone.getPhoneNumber());
            loyaltyLatestPhoneCashoutModels.add(loyaltyLatestPhoneCashoutModel);
            UserProfilePreference.getInstance().saveLoyaltyLatestPhoneCashOut(loyaltyLatestPhoneCashoutModels);
        } else {
            loyaltyLatestPhoneCashoutModels.get(i).setPhoneCashout(edtPhone.getPhoneNumber());
            UserProfilePreference.getInstance().saveLoyaltyLatestPhoneCashOut(loyaltyLatestPhoneCashoutModels);
        }
    }

    /**
     * Returns silently when either the user or the loyalty profile is missing. This happens before
     * the progress dialog is shown, so no spinner is left waiting for a callback.
     */
    private void checkDashAccount(String phone) {
        if (UserProfilePreference.getInstance().getUserProfile() == null
                || UserProfilePreference.getInstance().getLoyaltyProfile() == null) {
            return;
        }
        ProgressDialogFragment.showProgress(getSupportFragmentManager());

        CheckDashAccountRequest request = new CheckDashAccountRequest();
        CheckDashAccountRq rq = new CheckDashAccountRq();
        // Spaces in the typed text are removed before the number is sent. The header sets the
        // request's system id, and the loyalty profile id is passed alongside the body.
        rq.setMsisdn(phone.replace(" ", ""));
        CommonHeader header = new CommonHeader();
        header.setSystemId("hgw");
        rq.setCommonHeader(header);
        request.setCheckDashAccountRq(rq);
        presenter.checkDashAccount(request, UserProfilePreference.getInstance().getLoyaltyProfile().getId());
    }

    /**
     * Uses the same profile guard as checkDashAccount. The request carries the user id and the
     * field's getPhoneNumber value, and the answer arrives in showCashoutResult.
     */
    private void submitCashout() {
        if (UserProfilePreference.getInstance().getUserProfile() == null
                || UserProfilePreference.getInstance().getLoyaltyProfile() == null) {
            return;
        }
        ProgressDialogFragment.showProgress(getSupportFragmentManager());
        CashoutRequest request = new CashoutRequest(UserProfilePreference.getInstance().getUserProfile().getId(), edtPhone.getPhoneNumber());
        presenter.cashout(request, UserProfilePreference.getInstance().getLoyaltyProfile().getId());
    }

    /**
     * Copies the current user's stored phone into the field; the first matching entry wins, and
     * nothing changes when there is none.
     */
    private void restoreLatestPhone() {

        List<LoyaltyLatestPhoneCashoutModel> loyaltyLatestPhoneCashoutModels = UserProfilePreference.getInstance().getLoyaltyLatestPhoneCashOut();
        for (LoyaltyLatestPhoneCashoutModel loyaltyLatestPhoneCashoutModel : loyaltyLatestPhoneCashoutModels) {

            if (UserProfilePreference.getInstance().isUserLoggined() && loyaltyLatestPhoneCashoutModel.getUserId() == UserProfilePreference.getInstance().getUserProfile().getId()) {
                edtPhone.setText(loyaltyLatestPhoneCashoutModel.getPhoneCashout());
                break;
            }
        }
    }

    /**
     * Closes the progress dialog first in every case. A non-empty error or a null response shows
     * the failure dialog. Only a CashoutResponse records the phone, reduces the cached points and
     * shows success; any other response type just closes the progress.
     */
    @Override
    public void showCashoutResult(BaseResponse response, String error) {
        ProgressDialogFragment.dismissProgress();
        if (error != null && !error.isEmpty()) {
            showTransferFailure();
        } else if (response == null) {
            showTransferFailure();
        } else if (response instanceof CashoutResponse) {
            // save
            saveLatestPhone();
            deductLoyaltyPoints((CashoutResponse) response);
            showTransferSuccess();
        }
    }

    @Override
    public void showDashAccountCheckResult(BaseResponse response, String error) {
        // Clears the red field and error text left by any earlier failed check before the new
        // result is judged.
        tvDashError.setVisibility(View.GONE);
        edtPhone.setBackground(android.R.color.transparent);
        ProgressDialogFragment.dismissProgress();
        if (error != null && !error.isEmpty()) {
            // A reported error shows a generic error dialog but leaves the field unmarked.
            showErrorMessage(getString(R.string.loyalty_dialog_transfer_fail_description));
        } else if (response != null && response instanceof CheckDashAccountResponse) {
            // The Dash account check reports its outcome here rather than in showCashoutResult. Only a
            // nested result code of "0" (case-insensitive) counts as a usable account; a missing
            // level or any other code marks the phone field as invalid.
            if (((CheckDashAccountResponse) response).getCheckDashAccountRs() != null
                    && ((CheckDashAccountResponse) response).getCheckDashAccountRs().getCheckDashAccountRs() != null
                    && ((CheckDashAccountResponse) response).getCheckDashAccountRs().getCheckDashAccountRs().getResult() != null
                    && ((CheckDashAccountResponse) response).getCheckDashAccountRs().getCheckDashAccountRs().getResult().getCode().equalsIgnoreCase("0")) {
                // Only up to 200 points count toward the limit. Example: a balance of 850 with 300
                // points gives 850 + 200 = 1050, which is over 999 and shows the limit dialog. A
                // balance of 700 with 150 points gives 850 and moves on to confirmation.
                int dashBalance = ((CheckDashAccountResponse) response).getCheckDashAccountRs().getCheckDashAccountRs().getDashBalance();
                int loyaltyPoints = UserProfilePreference.getInstance().getLoyaltyProfile().getPointsEarned();
                if (loyaltyPoints >= 200) {
                    loyaltyPoints = 200;
                }
                int total = dashBalance + loyaltyPoints;
                if (total > 999) {
                    showDashExceedLimit();
                } else {
                    showCashoutConfirmation();
                }
            } else {
                // A failed check shows the failure dialog, marks the field red with the error
                // text, and unticks the box. The explicit disable covers the case where the box
                // was already unticked, so no change event fires.
                showCheckDashFailure();
                edtPhone.setBackgroundResource(R.drawable.background_rectange_red);
                tvDashError.setVisibility(View.VISIBLE);
                cbAgreeCashOut.setChecked(false);
                setConfirmEnabled(false);
            }

        }
    }

    /**
     * The single place that changes btnConfirm's enabled state.
     */
    private void setConfirmEnabled(boolean enabled) {
        btnConfirm.setEnabled(enabled);
    }

    /**
     * The OK button closes the screen after a successful transfer.
     */
    private void showTransferSuccess() {
        ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_dialog_transfer_success_title),
                getString(R.string.loyalty_dialog_transfer_success_description),
                getString(R.string.string_ok),
                null,
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                },
                false,
                true);
    }

    /**
     * Leaves the screen open so the user can try again.
     */
    private void showTransferFailure() {
        ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_dialog_transfer_fail_title),
                getString(R.string.loyalty_dialog_transfer_fail_description),
                getString(R.string.string_ok),
                null,
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                },
                false,
                true);
    }

    /**
     * Shown when the balance plus the counted points exceeds 999; OK closes the screen rather than
     * returning to the phone field.
     */
    private void showDashExceedLimit() {
        ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_dialog_transfer_fail_title),
                getString(R.string.loyalty_dialog_check_dash_exceed_limit),
                getString(R.string.string_ok),
                null,
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                },
                false,
                true);
    }

    /**
     * Uses the non-dismissable variant, and its negative button leads to showCallDialog.
     */
    private void showCheckDashFailure() {
        ConfirmDialogFragment.showConfirmDialogNonDismissable(getString(R.string.loyalty_dialog_check_dash_fail_title),
                getString(R.string.loyalty_dialog_check_dash_fail_description),
                getString(R.string.string_ok),
                null,
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {
                        showCallDialog();
                    }
                },
                false,
                true);
    }

    private void showCashoutConfirm() {
        // The message is built from the amount text shown on screen and the typed phone behind the
        // fixed area-code prefix; Yes submits the transfer.
        String message = getString(R.string.loyalty_cashout_confirm_dialog_message, tvAmount.getText(), "(+65) " + edtPhone.getText().toString());
        ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_cashout_confirm_dialog_title),
                message,
                getString(R.string.yes),
                getString(R.string.no),
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        submitCashout();
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                },
                false,
                true);
    }

    /**
     * A plain message dialog with only an OK button and no title.
     */
    private void showErrorMessage(String message) {
        ConfirmDialogFragment.showConfirmDialogOptions(null,
                message,
                getString(R.string.string_ok),
                null,
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                },
                false,
                true);
    }

    private void showMaximumCashoutConfirm() {
        // Unlike showCashoutConfirm, this message names neither the amount nor the phone; Yes
        // still submits the transfer.
        String message = getString(R.string.loyalty_cashout_maximum);
        ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_cashout_confirm_dialog_title),
                message,
                getString(R.string.yes),
                getString(R.string.no),
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        submitCashout();
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                },
                false,
                true);
    }

    /**
     * Sends the raw field text; checkDashAccount strips spaces from it.
     */
    private void onConfirmClicked() {
        checkDashAccount(edtPhone.getText().toString());
    }

    /**
     * Subtracts the points reported by the server from the cached loyalty profile and saves it, so
     * later reads of the cached profile see the reduced balance. Example: 350 cached minus 200
     * returned leaves 150. Any exception is swallowed, which leaves the stored profile as it was
     * and still lets the success dialog appear.
     */
    private void deductLoyaltyPoints(CashoutResponse response) {
        try {
            if (response.getResult() != null && UserProfilePreference.getInstance().getLoyaltyProfile() != null) {
                ProfileItem profileItem = UserProfilePreference.getInstance().getLoyaltyProfile();
                profileItem.setPointsEarned(profileItem.getPointsEarned() - response.getResult().getPoints());
                UserProfilePreference.getInstance().saveLoyaltyProfile(profileItem);
            }
        } catch (Exception e) {

        }
    }
}
