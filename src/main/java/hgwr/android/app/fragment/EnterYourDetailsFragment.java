/*
 * Collects a new user's name, email, optional avatar and, when loyalty is enabled, a loyalty
 * opt-in with a birthday. The sign-up button is enabled only while the inputs pass
 * updateDoneButton. The text watchers, checkbox listeners and birthday picker set up below all
 * call updateDoneButton after each change. chooseAvatarReceived takes the chosen image when
 * EventBus delivers it. On the done tap, a ticked loyalty box sends a CreateLoyaltyProfileRequest
 * through the host's LoyaltyOptInCallback. Otherwise the host LoginSignUpActivity updates the
 * email directly. The fields birthday, avatarPath, avatarBitmap and loyaltyStatus carry state
 * between these handlers.
 */
package hgwr.android.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Annotation;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.GetPhotoFromOtherAppActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.TermsOfUseActivity;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.mvp.data.event.AvatarImageData;
import hgwr.android.app.mvp.data.event.ReviewEvent;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.contract.user.EnterYourDetailsView;
import hgwr.android.app.contract.user.LoyaltyOptInCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.Calendar;
import java.util.Date;

/**
 * As a ConfirmDialogListener, a negative answer unticks the loyalty box, and a positive one leaves
 * the screen and posts a ReviewEvent.
 */
public class EnterYourDetailsFragment extends BaseFragment implements ConfirmDialogFragment.ConfirmDialogListener, EnterYourDetailsView {

    @BindView(R.id.user_img)
    ImageView ivUserAvatar;
    @BindView(R.id.user_ed)
    CleanableEditText userEd;
    @BindView(R.id.email_ed)
    CleanableEditText emailEd;
    @BindView(R.id.done_btn)
    Button doneBtn;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.cb_condition)
    AppCompatCheckBox cbCondition;
    @BindView(R.id.cb_loyalty)
    CheckBox cbLoyalty;
    @BindView(R.id.tv_loyalty_guide)
    TextView tvLoyaltyGuide;
    @BindView(R.id.tv_loyalty_birth)
    TextView tvLoyaltyBirth;
    @BindView(R.id.tv_loyalty_birth_error)
    TextView tvLoyaltyBirthError;
    @BindView(R.id.tv_loyalty_birth_condition)
    TextView tvLoyaltyBirthCondition;
    @BindView(R.id.rl_loyalty_condition)
    RelativeLayout rlLoyaltyCondition;
    private Unbinder unbinder;
    /**
     * Name of the last avatar image received. It stays null until one arrives and is passed
     * unchanged to both sign-up paths.
     */
    String avatarPath;
    /**
     * Trimmed values captured on the done tap. onViewCreated writes them back into the fields when
     * both are non-null, so they outlive a recreated view while this fragment instance lives.
     */
    private String userName, email;
    LoyaltyOptInCallback callback;
    /**
     * Kept so the previous image can be recycled when a new avatar replaces it.
     */
    Bitmap avatarBitmap;
    /**
     * Stays null until the picker sets it. It is required and age-checked only while the loyalty
     * box is ticked.
     */
    Date birthday;
    // 0 = initial, 2 = loyalty checked, 1 = loyalty unchecked after being checked
    int loyaltyStatus = 0;

    /**
     * The age rule itself lives in AppUtils2. Every caller here makes sure birthday is non-null
     * first, either by testing it or by assigning it.
     */
    private boolean isBirthdayValid() {
        return AppUtils2.isMinimumAge(birthday);
    }

    /**
     * Sets the terms text and links two phrases to TermsOfUseActivity, passing extra 1 for terms
     * and 2 for policy. Both links are drawn without underline in the red_add_promocode colour.
     */
    private void setupTermsLinks() {
        tvCondition.setText(getString(R.string.email_term_policy));
        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), TermsOfUseActivity.class);
                i.putExtra("TERM_AND_POLICIES", 1);
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.red_add_promocode));
            }
        };

        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), TermsOfUseActivity.class);
                i.putExtra("TERM_AND_POLICIES", 2);
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.red_add_promocode));
            }
        };

        // Phrases and spans are paired by position, so the two arrays must stay the same length
        // and order.
        String[] highlights = {"terms of use", "privacy policy"};
        ClickableSpan[] clickableSpans = {termsClick, policyClick};
        TextSpanHelper.setHighlightedSpans(tvCondition, highlights, clickableSpans);
    }

    private void showBirthdayPicker() {
        // Touching outside does not close the sheet, which steers the user to the done button that
        // stores and checks the date.
        BottomSheetDialog birthdayPickerDialog = new BottomSheetDialog(getContext(), R.style.BottomDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_loyalty_date_picker_spinner, null);
        birthdayPickerDialog.setContentView(view);
        birthdayPickerDialog.setCanceledOnTouchOutside(false);
        TextView tvDone = view.findViewById(R.id.btn_birthday_done);
        DatePicker dpkOfBirth = view.findViewById(R.id.dpk_birthday);
        // The wheel opens at the saved birthday, or at today when none is set yet.
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
        }
        // Each wheel change writes birthday at once, before done is tapped. Calendar.set keeps the
        // current time of day, and months are zero-based, so 5 May 1990 arrives as (1990, 4, 5).
        dpkOfBirth.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                birthday = calendar.getTime();
            }
        });
        tvDone.setOnClickListener(v -> {
            Logger.info("onAgree");
            birthdayPickerDialog.dismiss();
            // Tapping done without moving the wheel leaves birthday null. Today's date is stored
            // instead and then goes through the same age check as any picked date.
            if (birthday == null) {
                birthday = Calendar.getInstance().getTime();
            }
            // With this pattern, 5 May 1990 is shown as "May, 05, 1990".
            tvLoyaltyBirth.setText(DateUtils2.formatDate(birthday, "MMM, dd, yyyy"));
            if (isBirthdayValid()) {
                tvLoyaltyBirthCondition.setTextColor(getResources().getColor(R.color.black));
            } else {
                // A birthday that fails the age rule turns the condition text brandPrimary, and
                // the done button stays disabled.
                tvLoyaltyBirthCondition.setTextColor(getResources().getColor(R.color.brandPrimary));
            }
            // Hides the error that the done tap shows when no birthday was chosen.
            tvLoyaltyBirthError.setVisibility(View.GONE);
            updateDoneButton();
        });
        birthdayPickerDialog.show();
    }


    private boolean isEmailValid() {
        return TextSpanHelper.isValidEmail(emailEd.getText().toString());
    }

    /**
     * Only checks for non-blank text and does not test the email format. That check happens on the
     * done tap. For example, name "Ann", email "  " and terms ticked gives an email length of 0,
     * so the button stays disabled.
     */
    private void updateDoneButton() {
        boolean enableDoneBtn;
        int emailLen = emailEd.getText().toString().trim().length();
        int nameLen = userEd.getText().toString().trim().length();


        enableDoneBtn = emailLen > 0 && nameLen > 0 && cbCondition.isChecked();

        // The birthday rules apply only while loyalty is ticked. With it unticked, an unset or
        // underage birthday does not block the button.
        if (cbLoyalty.isChecked()) {
            enableDoneBtn = enableDoneBtn && birthday != null && isBirthdayValid();
        }

        doneBtn.setEnabled(enableDoneBtn);
    }

    /**
     * Turns the phrase "Terms and Conditions" in loyalty_term_condition into a brandPrimary link
     * that opens the loyalty terms in HungryRewardBrowserActivity with an empty title.
     */
    private void setupLoyaltyTerms() {
        CharSequence str = getText(R.string.loyalty_term_condition);
        String origText = str.toString();
        SpannedString sp = new SpannedString(origText);
        SpannableString spannable = new SpannableString(sp);
        Annotation[] spans = sp.getSpans(0, sp.length(), Annotation.class);
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Logger.info(" Open TC of Loyalty TC link: https://www.site.example/loyalty/terms/");
                Intent webIntent = new Intent(getContext(), HungryRewardBrowserActivity.class);
                webIntent.putExtra("URL_IN_APP_BROWSER", "https://www.site.example/loyalty/terms/");
                webIntent.putExtra("TITLE_IN_APP_BROWSER", "");
                startActivity(webIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Only logs the first Annotation whose value is term_link. The text is linked by the
        // phrase search below.
        for (int i = 0; i < spans.length; i++) {
            if ("term_link".equalsIgnoreCase(spans[i].getValue())) {
                Logger.info("found" + i + "|" + sp.getSpanStart(spans[i]) + "|" + sp.getSpanStart(spans[i]));
                break;
            }
        }

        // The range covers the phrase, when it occurs.
        int start = origText.indexOf("Terms and Conditions");
        int end = start + "Terms and Conditions".length();
        // If the phrase is absent, start is -1 and the text is shown without any link.
        if (start >= 0) {
            spannable.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.brandPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvLoyaltyGuide.setText(spannable);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvLoyaltyGuide.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Shows the new image and records its name. The previous bitmap is recycled only after the
     * view has switched to the new one, so the view never draws a recycled bitmap.
     */
    @Subscribe
    public void chooseAvatarReceived(AvatarImageData image) {
        Logger.info("New Avatar: " + image);
        ivUserAvatar.setImageBitmap(image.getImage());
        ivUserAvatar.requestLayout();
        avatarPath = image.getName();
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
        }
        avatarBitmap = image.getImage();

    }

    /**
     * A host that is not a LoyaltyOptInCallback leaves callback null. The done handler then skips
     * the loyalty sign-up without any message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (LoyaltyOptInCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((LoginSignUpActivity) context).setHeaderText(context.getResources().getString(R.string.enter_your_details));
    }

    /**
     * Bound through the generated binding, which debounces the clicks.
     */
    @OnClick(R.id.tv_loyalty_birth)
    void onBirthdayClick(View v) {
        showBirthdayPicker();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_detail, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Unbinds here only if onDestroyView has not already done so and cleared unbinder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing unbinder stops onDestroy from unbinding a second time, because the binding
            // throws when it is unbound twice.
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With callback cleared, a done tap after detach skips the loyalty sign-up.
        this.callback = null;
    }

    /**
     * Shows the birthday rows while ticked and hides them, with any error, when unticked.
     * loyaltyStatus goes from 0 to 2 on a tick and from 2 to 1 on an untick. An untick from 0
     * leaves it at 0. onNegative unticking the box also runs through here.
     */
    @OnCheckedChanged(R.id.cb_loyalty)
    void onLoyaltySelected(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            tvLoyaltyBirth.setVisibility(View.VISIBLE);
            tvLoyaltyBirthError.setVisibility(View.GONE);
            tvLoyaltyBirthCondition.setVisibility(View.VISIBLE);
            loyaltyStatus = 2;

        } else {
            if (loyaltyStatus == 2) {
                loyaltyStatus = 1;
            }

            tvLoyaltyBirth.setVisibility(View.GONE);
            tvLoyaltyBirthError.setVisibility(View.GONE);
            tvLoyaltyBirthCondition.setVisibility(View.GONE);
        }
        updateDoneButton();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header choice depends on whether loyalty is enabled, and it is skipped when the host
        // is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            if (HGWApplication.getInstance().isLoyaltyEnabled()) {
                ((BaseActivity) getActivity()).setHeaderText(this.getContext().getResources().getString(R.string.login_signup));
            } else {
                ((BaseActivity) getActivity()).setHeaderText(getContext().getResources().getString(R.string.enter_your_details));
            }
        }
        doneBtn.setText(getString(R.string.signUp));
        setupTermsLinks();
        // Refills a recreated view from values saved on an earlier done tap, then updates the
        // button to match.
        if (userName != null && email != null) {
            userEd.getEditText().setText(userName);
            emailEd.getEditText().setText(email);
            updateDoneButton();
        }

        cbCondition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateDoneButton();
        });

        userEd.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButton();
            }
        });

        emailEd.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButton();
            }
        });
        // The avatar image and the add-photo text both launch the photo chooser, passing the host
        // activity's simple class name under PAGE_TO_CHOOSE_PHOTO.
        view.findViewById(R.id.user_img).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Intent i = new Intent(getContext(), GetPhotoFromOtherAppActivity.class);
                i.putExtra("PAGE_TO_CHOOSE_PHOTO", getActivity().getClass().getSimpleName());
                startActivity(i);
            }
        });
        view.findViewById(R.id.add_photo_tv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                Intent i = new Intent(getContext(), GetPhotoFromOtherAppActivity.class);
                i.putExtra("PAGE_TO_CHOOSE_PHOTO", getActivity().getClass().getSimpleName());
                startActivity(i);
            }
        });
        // The email and name errors are set independently, so both can show at once. Sign-up then
        // proceeds only if every check passes.
        view.findViewById(R.id.done_btn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // An empty email and a badly formatted one get different messages, and a valid one
                // clears any earlier error.
                if (TextUtils.isEmpty(emailEd.getText().toString())) {
                    emailEd.setError(getString(R.string.loyalty_email_required));
                } else if (!isEmailValid()) {
                    emailEd.setError(getString(R.string.wrong_format_email));
                } else {
                    emailEd.clearError();
                }
                userName = userEd.getText().toString().trim();
                email = emailEd.getText().toString().trim();

                // An empty string means the name passed TextSpanHelper's rules.
                String nameError = TextSpanHelper.getNameError(getContext(), userName);


                if (nameError.length() > 0) {
                    userEd.setError(nameError);

                } else {
                    userEd.clearError();
                }

                // With loyalty ticked, the profile goes through the host callback. Otherwise the
                // host's email update runs directly.
                if (cbLoyalty.isChecked()) {
                    boolean isBirthdayOk = true;

                    if (cbLoyalty.isChecked()) {
                        if (birthday == null || !isBirthdayValid()) {
                            isBirthdayOk = false;
                            // Only a missing birthday shows the error row. An underage birthday
                            // blocks sign-up without it, because the picker has already coloured
                            // the condition text.
                            if (birthday == null) {
                                tvLoyaltyBirthError.setVisibility(View.VISIBLE);
                                tvLoyaltyBirthCondition.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    }


                    if (isEmailValid() && nameError.length() == 0 && isBirthdayOk) {
                        if (callback != null) {

                            // The request carries the trimmed email and name, a birthday such as
                            // 1990/05/05 from the yyyy/MM/dd pattern, and the loyalty terms flag
                            // set to 1.
                            CreateLoyaltyProfileRequest createLoyaltyProfileRequest = new CreateLoyaltyProfileRequest(emailEd.getText().toString().trim(),
                                    userName,
                                    null, null, null, null);
                            createLoyaltyProfileRequest.setBirthday(DateUtils2.formatDate(birthday, "yyyy/MM/dd"));
                            createLoyaltyProfileRequest.setHungryrewardsTerms(1);
                            Logger.info("createLoyaltyProfileRequest " + emailEd.getText().toString());
                            Logger.info("createLoyaltyProfileRequest " + new Gson().toJson(createLoyaltyProfileRequest));
                            // Passes this fragment as the EnterYourDetailsView that receives the
                            // host's reply.
                            callback.onCheckLoyaltyPhoneSignUp("", emailEd.getText().toString(), avatarPath, createLoyaltyProfileRequest, EnterYourDetailsFragment.this);
                        }
                    }
                } else {
                    // loyaltyStatus == 1 tells the host the user ticked loyalty and then unticked
                    // it before signing up.
                    if (isEmailValid() && nameError.length() == 0) {
                        ((LoginSignUpActivity) getActivity()).setHgrCheckboxChecked(loyaltyStatus == 1);
                        ((LoginSignUpActivity) getActivity()).processSignedInUpdateEmail(email, userName, avatarPath);
                    }
                }
            }


        });

        // Reset on each view creation, so a status from an earlier view does not reach the done
        // handler.
        loyaltyStatus = 0;
        if (HGWApplication.getInstance().isLoyaltyEnabled()) {
            setupLoyaltyTerms();
            rlLoyaltyCondition.setVisibility(View.VISIBLE);
        } else {
            rlLoyaltyCondition.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPositive() {
        // Leaves the screen first and then posts ReviewEvent for its subscribers.
        getActivity().onBackPressed();
        EventBus.getDefault().post(new ReviewEvent());
    }

    @Override
    public void onNegative() {
        // Unticking fires onLoyaltySelected, which hides the birthday rows, moves loyaltyStatus
        // from 2 to 1 and updates the button.
        cbLoyalty.setChecked(false);
    }

    @Override
    public void onConfirmDismissed() {
    }

    @Override
    public void onPhoneNumberChecked(boolean success, String message, String status, boolean checkLoyaltyStatus) {

    }
}
