/*
 * Lets the user enter or change a mobile number with an area code, and routes the confirmation
 * according to the host activity. Inside LoginSignUpActivity an unverified number goes to
 * OTPFragment and a known one goes back to the activity. Inside EditActivity the number is first
 * checked by the loyalty presenter, and showLoyaltyCheck decides between a dialog and the OTP
 * step. The field phoneNumber caches the digits from the phone watcher; onResume, onActivityResult
 * and updateConfirmButtonState all read it. reservationData carries the confirmed area code and
 * number into the OTP arguments and the loyalty check.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.CountryActivity;
import hgwr.android.app.EditActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.event.ReviewEvent;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodePresenter;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCheckView;
import hgwr.android.app.presenter.loyalty.CheckPhoneNumberPresenterImpl;
import hgwr.android.app.util2.CardNumberWatcher;
import hgwr.android.app.util2.listener.ViewClickListener2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AddPhoneNumberFragment extends BaseFragment implements LoyaltyCheckView {
    private Unbinder unbinder;
    @BindView(R.id.btnConfirm)
    Button confirmBtn;
    @BindView(R.id.phone_ed)
    CleanableEditText phoneEdt;
    @BindView(R.id.tvAreaCode)
    TextView areaCodeTv;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    private CountryModel selectedCountry;
    /**
     * The last digits reported by the phone watcher, without spaces. onResume writes this value
     * back into the field, so it wins over any text set earlier in the view's setup.
     */
    private String phoneNumber = "";
    /**
     * Filled in when confirm is tapped and read afterwards by checkLoyaltyMobilePhone and
     * openOtpFragment, so those two depend on confirm having run first.
     */
    private ReservationRequestData reservationData;
    private LoyaltyCodePresenter presenter;
    /**
     * Loaded from UserProfilePreference in onViewCreated only while no country is selected; it may
     * stay null, and the later checks allow for that.
     */
    UserProfile userProfile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_phone_number, container, false);
        reservationData = new ReservationRequestData();
        // The header text and the tracked screen name depend on which activity hosts this
        // fragment; any other host gets neither.
        if (view.getContext() instanceof LoginSignUpActivity) {
            ((BaseActivity) getActivity()).setHeaderText(view.getContext().getString(R.string.login_signup));
            HGWApplication.getInstance().trackFirebaseScreen("Login / Sign up-Country/Region");
        }
        if (view.getContext() instanceof EditActivity) {
            ((BaseActivity) view.getContext()).setHeaderText(view.getContext().getResources().getString(R.string.edit_mobile_number));
            HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Verify Mobile Number");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, restoring the cached number formatted with spaces and then
        // re-evaluating the button, for example after a return from CountryActivity.
        phoneEdt.setText(AppUtils.formatPhoneSpaced(phoneNumber));
        updateConfirmButtonState(phoneNumber);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so the bound views cannot be used in
        // onCreateView.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof EditActivity) {
            detailTv.setVisibility(View.GONE);
            confirmBtn.setText(getContext().getResources().getString(R.string.verify));
        }
        presenter = new CheckPhoneNumberPresenterImpl(this);
        areaCodeTv.setText(getAreaCodeOrDefault());
        // selectedCountry outlives view recreation, so once a country is set the profile prefill
        // below is skipped on later view creations.
        if (selectedCountry == null) {
            userProfile = UserProfilePreference.getInstance().getUserProfile();
            if (view.getContext() instanceof EditActivity) {
                if (null != userProfile && null != userProfile.getFullPhoneNumber()) {
                    // Rebuilding the code with a single "+" makes a stored "65" and a stored "+65"
                    // both display as "+65".
                    areaCodeTv.setText("+" + userProfile.getCountryCode().replace("+", ""));
                    phoneEdt.setText(AppUtils.formatPhoneSpaced(userProfile.getPhoneMobile()));
                    // The placeholder country has only its location set, for example "(+65)",
                    // which is what gets handed to CountryActivity as the current choice.
                    selectedCountry = new CountryModel();
                    selectedCountry.setLocation("(" + areaCodeTv.getText().toString() + ")");
                    // Seeds the cache with the prefilled digits, so that the first
                    // updateConfirmButtonState call can recognise the profile's own number.
                    phoneNumber = phoneEdt.getText().toString().replace(" ", "");
                }
            }
        }

        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(phoneEdt.getEditText());
        phoneEdt.setTextWatcher(cardNumberWatcher);
        // Every formatted change updates the cache first, because updateConfirmButtonState
        // compares the profile against phoneNumber and not against its argument.
        cardNumberWatcher.setTextChangeListener((sequence, text) -> {
            phoneNumber = text;
            updateConfirmButtonState(text);
        });
        view.findViewById(R.id.tvAreaCode).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Verify Mobile Number-Country/Region");
                Intent intent = new Intent(getActivity(), CountryActivity.class);
                // If nothing has been picked yet, a placeholder is built from the displayed code,
                // so "COUNTRY_OBJECT" is always sent from here.
                if (selectedCountry == null) {
                    selectedCountry = new CountryModel();
                    selectedCountry.setLocation("(" + areaCodeTv.getText().toString() + ")");
                }
                Bundle bundle = new Bundle();
                bundle.putString("COUNTRY_OBJECT", new Gson().toJson(selectedCountry));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1995);
            }
        });

        view.findViewById(R.id.btnConfirm).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                if (!phoneEdt.isPhoneNumberDigitsOnly()) {
                    phoneEdt.showError();
                } else {
                    if (getActivity() != null) {
                        // The area code and the space-free number are copied into reservationData
                        // here, and the branches below read them from it.
                        reservationData.setCountryCode(areaCodeTv.getText().toString());
                        reservationData.setPhoneNumber(phoneEdt.getText().toString().replace(" ", ""));
                        AppUtils.hideKeyboard(getActivity());
                        if (getActivity() instanceof LoginSignUpActivity) {
                            // The OTP step is needed only when the preference does not list the
                            // number as verified and it also differs from the profile's full
                            // number; when either condition fails, the number goes straight to the
                            // activity.
                            if (!UserProfilePreference.getInstance().isVerifiedPhone(reservationData.getPhoneDigits()) && (null == userProfile || !TextUtils.equals(userProfile.getFullPhoneNumber(), reservationData.getPhoneDigits()))) {
                                Fragment fragment = new OTPFragment();
                                Bundle bundle = new Bundle();
                                PhoneItem phoneItem = new PhoneItem(reservationData.getCountryCode(), reservationData.getPhoneNumber());
                                bundle.putParcelable("FULL_PHONE_NUMBER", phoneItem);
                                fragment.setArguments(bundle);

                                ((BaseActivity) getActivity()).replaceFragment(R.id.viewContent, fragment, OTPFragment.class.getSimpleName(), null);
                            } else {
                                // Shows progress before handing off; this fragment never dismisses
                                // that dialog on this path.
                                ProgressDialogFragment.showProgress(getFragmentManager());
                                ((LoginSignUpActivity) getActivity()).onPhoneItemSelected(new PhoneItem(reservationData.getCountryCode(), reservationData.getPhoneNumber()));
                            }
                        } else if (getActivity() instanceof EditActivity) {
                            // The dialog opened here is dismissed at the start of
                            // showLoyaltyCheck, when the presenter reports back.
                            ProgressDialogFragment.showProgress(getFragmentManager());
                            checkLoyaltyMobilePhone();
                        }

                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread through the EventBus registration in BaseFragment. It can
     * arrive after the views are unbound, hence the null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedForPhone(ReviewEvent event) {
        if (phoneEdt == null) {
            return;
        }
        try {
            phoneEdt.setBackgroundResource(R.drawable.background_otp_valid);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fewer than 8 characters always gives a disabled "verify" button. With 8 or more the button
     * is disabled and reads "verified" only when the profile already holds this code and number:
     * for a profile with "+65" and "81234567", the area code "65" and the cached "81234567" match.
     * Any other number leaves the button enabled.
     */
    private void updateConfirmButtonState(String text) {
        if (TextUtils.isEmpty(text) || text.length() < 8) {
            confirmBtn.setEnabled(false);
            confirmBtn.setText(getContext().getResources().getString(R.string.verify));
        } else {
            if (null != userProfile && userProfile.getPhoneMobile() != null) {
                // Compares the cached phoneNumber, not the text argument. The codes are compared
                // without "+", so a stored "12" matches a displayed "+12".
                if (null != userProfile.getCountryCode() && areaCodeTv.getText().toString().replace("+", "").equals(userProfile.getCountryCode().replace("+", "")) && userProfile.getPhoneMobile().equals(phoneNumber)) {
                    confirmBtn.setEnabled(false);
                    confirmBtn.setText(getContext().getResources().getString(R.string.verified));
                } else {
                    confirmBtn.setEnabled(true);
                    confirmBtn.setText(getContext().getResources().getString(R.string.verify));
                }
            } else {
                confirmBtn.setEnabled(true);
                confirmBtn.setText(getContext().getResources().getString(R.string.verify));
            }
        }
    }

    private String getAreaCodeOrDefault() {
        // Falls back to the default code when nothing is chosen or the chosen area code is null
        // or the empty string.
        return selectedCountry != null && !TextUtils.isEmpty(selectedCountry.getAreaCode()) ? selectedCountry.getAreaCode() : "+65";
    }

    /**
     * Reached only from the positive button of the change-phone dialog, and it uses the values
     * that confirm stored in reservationData.
     */
    private void openOtpFragment() {
        Fragment fragment = new OTPFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("FULL_PHONE_NUMBER", new PhoneItem(reservationData.getCountryCode(), reservationData.getPhoneNumber()));
        fragment.setArguments(bundle);
        ((BaseActivity) getActivity()).replaceFragment(R.id.viewContent, fragment, OTPFragment.class.getSimpleName(), null);
    }

    private void showChangePhoneDialog() {
        // Only "yes" continues, into the OTP step. "No" and dismissing the dialog leave the screen
        // as it is.
        ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_change_phone_dialog_title), getString(R.string.loyalty_change_phone_dialog_message),
                getString(R.string.yes), getString(R.string.no), getChildFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        openOtpFragment();
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onNegative() {

                    }
                }, false, true);
    }

    private void checkLoyaltyMobilePhone() {
        // The "+" is dropped and the number appended, so "+65" and "81234567" become "6581234567".
        String fullPhoneNumber = reservationData.getCountryCode().replace("+", "") + reservationData.getPhoneNumber();
        presenter.checkLoyaltyMobilePhone(fullPhoneNumber);
    }

    @Override
    public void showLoyaltyCheck(CheckLoyalty response, String error, String status) {
        // The progress dialog is closed before any branch runs, so every outcome clears it.
        ProgressDialogFragment.dismissProgress();
        if (response != null) {
            // The order matters: a number that already exists is checked before the blacklist. Its
            // positive button only clears the error on the phone field and does not start OTP.
            if (response.isExistedPhone()) {
                ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_confirm_change_phone_dialog_title),
                        getString(R.string.loyalty_change_phone_exists_message),
                        getString(R.string.yes), getString(R.string.no), getChildFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                            @Override
                            public void onPositive() {
                                phoneEdt.setError("");
                            }

                            @Override
                            public void onConfirmDismissed() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        }, false, true);
            } else if (response.isBlacklistPhone()) {
                ErrorDialogFragment.showError(getFragmentManager(), getString(R.string.dialog_book_title),
                        getString(R.string.loyalty_blacklist_phone_number_message), null);
            } else {
                showChangePhoneDialog();
            }
        } else {
            // A null response goes down the same path as a number that is free to use, which is
            // the change-phone dialog.
            showChangePhoneDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful pick the label and reservationData take the new code, and the button
        // is re-evaluated because the "verified" state depends on the area code.
        if (requestCode == 1995 && resultCode == Activity.RESULT_OK) {
            selectedCountry = new Gson().fromJson(data.getStringExtra("COUNTRY_OBJECT"), CountryModel.class);
            Logger.info("onActivityResult " + new Gson().toJson(selectedCountry));
            areaCodeTv.setText(selectedCountry.getAreaCode());
            reservationData.setCountryCode(selectedCountry.getAreaCode());
            updateConfirmButtonState(phoneNumber);
        }
    }
}
