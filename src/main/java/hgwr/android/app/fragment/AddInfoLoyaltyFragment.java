/*
 * Collects an email, a birthday and a phone number for a loyalty opt-in, and keeps the join button
 * enabled only while all three pass their checks. The email watcher, the phone formatter and the
 * birthday picker each end by rechecking that state, and the country picker updates the shown area
 * code. Pressing join builds an OptInEditUserDataRequest and hands it, with a phone lookup key and
 * the email, to the host activity's LoyaltyOptInCallback. The answer arrives in
 * onPhoneNumberChecked, which records a phoneState and either opens the OTP screen or shows a
 * confirm dialog. That dialog's onPositive and onNegative then act on the stored state.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.Annotation;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.CountryActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.mvp.data.event.ReviewEvent;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.contract.user.EnterYourDetailsView;
import hgwr.android.app.contract.user.LoyaltyOptInCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.util2.CardNumberWatcher;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddInfoLoyaltyFragment extends BaseFragment implements ConfirmDialogFragment.ConfirmDialogListener, EnterYourDetailsView {
    // Pending confirm dialog: 0 none, 1 different phone, 2 change phone
    byte phoneState = 0;

    @BindView(R.id.btn_join)
    Button btnJoin;

    @BindView(R.id.edt_email)
    CleanableEditText edtEmail;

    @BindView(R.id.tv_loyalty_birth)
    TextView tvBirth;

    @BindView(R.id.tv_loyalty_birth_error)
    TextView tvBirthError;

    @BindView(R.id.tv_loyalty_birth_condition)
    TextView tvBirthCondition;

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    @BindView(R.id.edt_phone)
    CleanableEditText edtPhone;

    /**
     * Null until the picker's spinner changes or its done button is pressed. The done button fills
     * it with the current time when it is still null, and the join request sends it as yyyy/MM/dd.
     */
    Date birthday;

    @BindView(R.id.tv_loyalty_guide)
    TextView tvLoyaltyGuide;

    /**
     * Set by prefillPhone from the stored profile or by onActivityResult from CountryActivity.
     * When non-null, it is sent to CountryActivity as JSON so the picker opens with it.
     */
    private CountryModel country;
    /**
     * Holds the host Context cast in onAttach. It stays null if the host does not implement the
     * interface and is cleared in onDetach, so every use checks for null first.
     */
    LoyaltyOptInCallback callback;

    /**
     * Delegates entirely to AppUtils2.isMinimumAge. "Set" here therefore means the stored date
     * passes that age check, not merely that a date was picked.
     */
    private boolean isBirthdaySet() {
        return AppUtils2.isMinimumAge(birthday);
    }

    /**
     * Join is enabled only when the email is non-empty and valid, the birthday label is non-empty,
     * the birthday passes the age check, and the phone field has at least 8 characters. The length
     * is taken from the field's text as shown, so any characters the formatter adds count toward
     * the 8. For example, a valid email and birthday with "9123 456" (8 characters) enables the
     * button.
     */
    private void updateJoinButton() {
        Logger.info("Email 1: " + (TextUtils.isEmpty(edtEmail.getText().toString())));

        Logger.info("Email 2: " + (TextUtils.isEmpty(tvBirth.getText().toString())));

        Logger.info("Email 3: " + (TextUtils.isEmpty(edtPhone.getText().toString())));

        Logger.info("Email 4: " + (!isEmailValid(edtEmail.getText().toString())));

        Logger.info("Email 5: " + (!isBirthdaySet()));

        Logger.info("Email 6: " + (edtPhone.getText().toString().length() < 8));
        if (!TextUtils.isEmpty(edtEmail.getText().toString()) && (isEmailValid(edtEmail.getText().toString()))
                && (!TextUtils.isEmpty(tvBirth.getText().toString())) && (isBirthdaySet()) && (!(TextUtils.isEmpty(edtPhone.getText().toString())))
                && (edtPhone.getText().toString().length() >= 8)) {
            btnJoin.setEnabled(true);
            Logger.info("JOIN enable");
        } else {
            btnJoin.setEnabled(false);
            Logger.info("JOIN unable");
        }
    }

    /**
     * Makes the first "Terms and Conditions" in the agreement text tappable and colors it brand
     * primary. A tap opens the rewards terms page in HungryRewardBrowserActivity with an empty
     * title. If the phrase is absent from the resource string, the text is shown without a link.
     */
    private void setupTermsLink() {
        String textTerms = getText(R.string.loyalty_agree_when_join).toString();
        SpannedString spannedString = new SpannedString(textTerms);
        SpannableString spannableStringTerms = new SpannableString(spannedString);
        Annotation[] spans = spannedString.getSpans(0, spannedString.length(), Annotation.class);
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Logger.info(" Open TC of Loyalty TC link: " + "https://www.dining-app.example/rewards/terms/");
                Intent intent = new Intent(getContext(), HungryRewardBrowserActivity.class);
                intent.putExtra("URL_IN_APP_BROWSER", "https://www.dining-app.example/rewards/terms/");
                intent.putExtra("TITLE_IN_APP_BROWSER", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline ClickableSpan draws by default, so the phrase stands out
                // by color only.
                ds.setUnderlineText(false);
            }
        };

        for (int i = 0, len = spans.length; i < len; i++) {
            Annotation annotation = spans[i];
            if ("term_link".equalsIgnoreCase(annotation.getValue())) {
                Logger.info("found" + i + "|" + spannedString.getSpanStart(annotation)
                        + "|" + spannedString.getSpanStart(annotation));
                break;
            }
        }
        int start = textTerms.indexOf("Terms and Conditions");
        int end = start + "Terms and Conditions".length();
        if (start >= 0) {
            spannableStringTerms.setSpan(clickableSpanTerms, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringTerms.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.brandPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvLoyaltyGuide.setText(spannableStringTerms);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        tvLoyaltyGuide.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement LoyaltyOptInCallback throws ClassCastException here. The
        // exception is caught and printed, and callback stays null.
        try {
            callback = (LoyaltyOptInCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_add_infor_loyalty, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void retryConnection() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Acts only for users who logged in by phone. It rebuilds country from the stored country
     * code, shows its area code and refills the phone field. onNegative reuses it to restore the
     * stored number after the change-phone dialog; for other logins nothing changes.
     */
    private void prefillPhone() {
        if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
            country = new CountryModel();
            country.generateLocation(userProfile.getCountryCode());
            tvCountryCode.setText(country.getAreaCode());
            edtPhone.setText(userProfile.getPhoneMobile());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefillPhone();
        // The stored email is prefilled only for phone logins that have a non-empty email.
        if (UserProfilePreference.getInstance().isUserLoginByPhone() && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getEmail())) {
            edtEmail.setText(UserProfilePreference.getInstance().getUserProfile().getEmail());
        }

        CardNumberWatcher cardWatcher = new CardNumberWatcher(edtPhone.getEditText());
        edtPhone.setTextWatcher(cardWatcher);
        // The formatter reports each change. Below 8 characters of the phone it passes, join is
        // disabled without running the full check; otherwise updateJoinButton decides.
        cardWatcher.setTextChangeListener(new CardNumberWatcher.TextChangeListener() {
            @Override
            public void onTextFormatted(Editable text, String phone) {
                if (phone.length() >= 8) {
                    updateJoinButton();
                } else {
                    btnJoin.setEnabled(false);
                }
            }
        });


        if (callback != null) {
            callback.updateHeaderTitle(getString(R.string.loyalty_join_title));
        }

        edtEmail.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit sets one of three states: empty shows the required error, a malformed
                // address shows the format error, and anything else clears the error. The join
                // button is then rechecked.
                if (s.toString().length() < 1) {
                    edtEmail.setBackgroundResource(R.drawable.background_special_request);
                }
                if (TextUtils.isEmpty(s.toString())) {
                    edtEmail.setError(getString(R.string.loyalty_email_required));
                    edtEmail.setBackgroundResource(R.drawable.background_special_request);
                } else if (!isEmailValid(s.toString())) {
                    edtEmail.setError(getString(R.string.wrong_format_email));
                } else {
                    edtEmail.clearError();
                }
                updateJoinButton();
            }
        });

        view.findViewById(R.id.tv_country_code).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Request code 1995 is the one onActivityResult matches to read the picked country
                // back.
                final Intent intent = new Intent(getActivity(), CountryActivity.class);
                if (country != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("COUNTRY_OBJECT", new Gson().toJson(country));
                    intent.putExtras(bundle);
                }
                AddInfoLoyaltyFragment.this.startActivityForResult(intent,
                        1995);
            }
        });
        view.findViewById(R.id.tv_loyalty_birth).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                showBirthdayPicker();
            }
        });
        view.findViewById(R.id.btn_join).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Logger.info("clkick JOIN");
                // The stored profile is read at click time, so the display name reflects the
                // latest saved profile.
                UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();

                if (callback != null) {
                    String countryCode = tvCountryCode.getText().toString();
                    Logger.info("UserProfile " + new Gson().toJson(userProfile));
                    Logger.info("UserProfile " + edtPhone.getPhoneNumber());
                    // The sixth argument is AppUtils.firstWord of the display name. The seventh is
                    // AppUtils.afterFirstSpace of it, falling back to firstWord when that result
                    // is empty.
                    OptInEditUserDataRequest optInEditUserDataRequest = new OptInEditUserDataRequest(
                            null,
                            userProfile.getDisplayName(),
                            null,
                            null,
                            null,
                            AppUtils.firstWord(userProfile.getDisplayName()),
                            TextUtils.isEmpty(AppUtils.afterFirstSpace(userProfile.getDisplayName()))
                                    ? AppUtils.firstWord(userProfile.getDisplayName())
                                    : AppUtils.afterFirstSpace(userProfile.getDisplayName()),
                            edtPhone.getPhoneNumber(),
                            countryCode,
                            null
                    );
                    // The pattern yyyy/MM/dd turns 5 March 1990 into "1990/03/05".
                    optInEditUserDataRequest.setBirthday(DateUtils2.formatDate(birthday, "yyyy/MM/dd"));

                    optInEditUserDataRequest.setHungryrewardsTerms(1);
                    Logger.info("OptInEditUserDataRequest " + new Gson().toJson(optInEditUserDataRequest));
                    // The lookup key is the shown country code (the one the OTP screen uses) plus
                    // the entered number, with every '+' removed. For example, "+65" and
                    // "91234567" give "6591234567".
                    callback.submitOptIn((countryCode + edtPhone.getPhoneNumber()).replace("+", "")

                            , edtEmail.getText().toString(), optInEditUserDataRequest, AddInfoLoyaltyFragment.this);

                }
            }
        });

        setupTermsLink();

        updateJoinButton();

        trackOptInView();
    }

    /**
     * Sends a "ViewOptIn" user event. The id and email fall back to empty strings when no profile
     * is stored. It runs from onViewCreated, so it fires again each time the view is recreated,
     * for example after returning from the back stack.
     */
    private void trackOptInView() {
        UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
        String user_id = "";
        String user_email = "";
        if (userProfile != null) {
            user_id = String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId());
            user_email = UserProfilePreference.getInstance().getUserProfile().getEmail();
        }

        HGWApplication.getInstance().trackUserEvent(
                "Existing user sign up",
                "ViewOptIn",
                user_id,
                user_email);

        Logger.info("track EVENT_NAME_VIEW_OPTIN_LOYALTY_ HomeFragment ");
    }

    /**
     * Shows the spinner date picker in a bottom sheet, starting at the stored birthday or at
     * today.
     */
    private void showBirthdayPicker() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomDialog);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_loyalty_date_picker_spinner, null);
        bottomSheetDialog.setContentView(sheetView);
        // A tap outside the sheet does not close it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView doneBtn = sheetView.findViewById(R.id.btn_birthday_done);
        DatePicker datePicker = sheetView.findViewById(R.id.dpk_birthday);
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        Calendar calendar = Calendar.getInstance();
                        // The Calendar keeps the current time of day, and month arrives zero-based
                        // from the DatePicker. Each spinner move overwrites birthday immediately,
                        // before done is pressed, but only the formatted date is used later.
                        calendar.set(year, month, day);
                        birthday = calendar.getTime();
                    }
                });

        doneBtn.setOnClickListener(view -> {
            Logger.info("onAgree");
            bottomSheetDialog.dismiss();
            // If the spinner is never moved, onDateChanged never fires and birthday stays null, so
            // the date shown, today, is stored.
            if (birthday == null) {
                birthday = Calendar.getInstance().getTime();
            }

            // Shows a label such as "Mar, 05, 1990". The condition text turns black when the age
            // check passes and brand primary when it fails.
            tvBirth.setText(DateUtils2.formatDate(birthday, "MMM, dd, yyyy"));
            if (isBirthdaySet()) {
                tvBirthCondition.setTextColor(getResources().getColor(R.color.black));
            } else {
                tvBirthCondition.setTextColor(getResources().getColor(R.color.brandPrimary));
            }
            tvBirthError.setVisibility(View.GONE);
            updateJoinButton();
        });

        bottomSheetDialog.show();
    }

    private boolean isEmailValid(String email) {
        return TextSpanHelper.isValidEmail(email);
    }

    /**
     * Reads back the country sent to CountryActivity, using the same "COUNTRY_OBJECT" JSON key in
     * both directions. Join is not rechecked because the area code is not part of that check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1995 && resultCode == Activity.RESULT_OK) {
            // get String data from Intent
            country = new Gson().fromJson(data.getStringExtra("COUNTRY_OBJECT"), CountryModel.class);
            tvCountryCode.setText(country.getAreaCode());
        }
    }

    private void openOtpScreen() {
        OTPFragment otpFragment = new OTPFragment();
        Bundle bundle = new Bundle();
        // Spaces are removed and a single leading zero is dropped. For example, "09 1234 5678"
        // becomes "0912345678" and then "912345678", which is paired with the shown area code in a
        // PhoneItem.
        String phone = edtPhone.getText().toString().replace(" ", "");
        String phoneNumber = phone.startsWith("0") ? phone.substring(1) : phone;
        PhoneItem phoneItem = new PhoneItem(tvCountryCode.getText().toString(), phoneNumber);
        bundle.putParcelable("FULL_PHONE_NUMBER", phoneItem);

        otpFragment.setArguments(bundle);

        Logger.info("move to OTPFragment");

        ((BaseActivity) getActivity()).addFragmentToBackStack(R.id.view_content, otpFragment, OTPFragment.class.getSimpleName());
        if (callback != null) {
            callback.updateHeaderTitle(getString(R.string.otp_title));
        }

        // Resetting to 0 makes any later dialog answer a no-op in onPositive and onNegative.
        phoneState = 0;
    }

    @Override
    public void onPhoneNumberChecked(boolean isSuccess, String email, String phoneNumber, boolean isNotLinkedToAccount) {
        if (isSuccess) {
            phoneState = 2;
            if (isNotLinkedToAccount) {
                openOtpScreen();
            } else {
                ConfirmDialogFragment.showConfirmDialogOptions(
                        getString(R.string.loyalty_change_phone_dialog_title),
                        getString(R.string.loyalty_change_phone_dialog_message),
                        getString(R.string.yes),
                        getString(R.string.no),
                        getChildFragmentManager(),
                        this,
                        false,
                        true);
            }
        } else {
            phoneState = 1;
            ConfirmDialogFragment.showConfirmDialogOptions(
                    getString(R.string.loyalty_different_phone_dialog_title),
                    getString(R.string.loyalty_different_phone_dialog_message),
                    getString(R.string.yes),
                    getString(R.string.no),
                    getChildFragmentManager(),
                    this,
                    false,
                    true);
        }
    }

    @Override
    public void onNegative() {
        if (phoneState == 1) {
            if (callback != null) {
                callback.showPage(0);
            }
        } else if (phoneState == 2) {
            prefillPhone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedForPhone(ReviewEvent reviewEvent) {
        try {
            edtPhone.setBackgroundResource(R.drawable.background_otp_valid);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPositive() {
        if (phoneState == 1) {
            setRedForPhone(new ReviewEvent());
        } else if (phoneState == 2) {
            openOtpScreen();
        }
    }

    @Override
    public void onConfirmDismissed() {

    }
}
