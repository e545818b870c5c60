/*
 * Collects a mobile number for a loyalty check. An area-code label and a spaced phone field feed
 * the Confirm button, which sends the joined digits to a presenter. The presenter's reply reaches
 * showLoyaltyCheck and ends in a blacklist error, an already-used dialog, or a change dialog that
 * opens OTPFragment. The fields phoneNumber, selectedCountry and profile outlive the view and
 * drive updateConfirmButton, which disables the button for short input or for the number already
 * in the profile. View fields are usable only between ButterKnife binding in onViewCreated and
 * unbinding in onDestroyView.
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

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.LoyaltyEditActivity;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.event.ReviewEvent;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCheckView;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyCodePresenter;
import hgwr.android.app.presenter.loyalty.CheckPhoneNumberPresenterImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.CardNumberWatcher;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CleanableEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoyaltyPhoneNumberFragment extends BaseFragment implements LoyaltyCheckView {

    /**
     * Filled by ButterKnife.bind in onViewCreated and nulled by the unbinder in onDestroyView, so
     * code that may run later must null-check them, as setRedForPhone does.
     */
    @BindView(R.id.btnConfirm)
    Button confirmBtn;

    @BindView(R.id.phone_ed)
    CleanableEditText phoneEdt;

    @BindView(R.id.tvAreaCode)
    TextView areaCodeTv;

    @BindView(R.id.detail_tv)
    TextView detailTv;


    LoyaltyCodePresenter presenter;
    private Unbinder bindingUnbinder;
    /**
     * Recreated in each onCreateView; holds the label and spaceless number captured at Confirm,
     * which the change dialog reads for the OTP arguments.
     */
    private ReservationRequestData reservationData;
    /**
     * Outlives the view; once set, onViewCreated takes its area code and skips loading the
     * profile.
     */
    private CountryModel selectedCountry;
    /**
     * Latest number from the text watcher or the profile, with spaces removed on the profile path;
     * it starts empty, which keeps the button disabled.
     */
    private String phoneNumber = "";
    /**
     * Loaded only when onViewCreated finds no selected country; while null, the button never shows
     * Verified.
     */
    UserProfile profile;

    /**
     * Under 8 characters gives a disabled Verify. Otherwise, a profile mobile equal to phoneNumber
     * under a matching area code gives a disabled Verified, and anything else gives an enabled
     * Verify. Example: profile code "65", label "+65", stored mobile "91234567" and phoneNumber
     * "91234567" give Verified. The profile check reads the phoneNumber field, not s; each caller
     * passes, or has just stored, that same value.
     */
    private void updateConfirmButton(String s) {
        if (TextUtils.isEmpty(s) || s.length() < 8) {
            confirmBtn.setEnabled(false);
            confirmBtn.setText(getContext().getResources().getString(R.string.verify));
        } else {
            if(profile != null && profile.getPhoneMobile()!= null){
                // Compared without "+", so a stored code of "65" or "+65" both match a label of
                // "+65".
                if(profile.getCountryCode() != null && areaCodeTv.getText().toString().replace("+", "").equals(profile.getCountryCode().replace("+", ""))){
                    if(profile.getPhoneMobile().equals(phoneNumber)){
                        confirmBtn.setEnabled(false);
                        confirmBtn.setText(getContext().getResources().getString(R.string.verified));
                    }else {
                        confirmBtn.setEnabled(true);
                        confirmBtn.setText(getContext().getResources().getString(R.string.verify));
                    }
                }else {
                    confirmBtn.setEnabled(true);
                    confirmBtn.setText(getContext().getResources().getString(R.string.verify));
                }
            }else {
                confirmBtn.setEnabled(true);
                confirmBtn.setText(getContext().getResources().getString(R.string.verify));
            }
        }
    }

    /**
     * Dismisses the progress dialog opened by the Confirm click on every outcome. A non-empty
     * error wins over loyaltyCheck and shows only the generic message. A null loyaltyCheck without
     * an error does nothing more. status is not read here.
     */
    @Override
    public void showLoyaltyCheck(CheckLoyalty loyaltyCheck, String error, String status) {

        ProgressDialogFragment.dismissProgress();
        if (!TextUtils.isEmpty(error)) {
            ErrorDialogFragment.showError(getChildFragmentManager(), getString(R.string.error), getString(R.string.common_error), null);
            return;
        }

        if (loyaltyCheck != null) {
            //Check blacklist number
            if (loyaltyCheck.isBlacklistPhone()) {
                // Blacklist is tested before the existing check, so a number flagged both ways
                // gets only this error and no dialog.
                ErrorDialogFragment.showError(getChildFragmentManager(), getString(R.string.error), getString(R.string.loyalty_blacklist_phone_number_message), null);
                return;
            }

            //Check existed
            if (loyaltyCheck.isExistedPhone()) {
                // Number already in use: Yes keeps this screen open, while No finishes the host
                // activity, which must be a LoyaltyEditActivity for the cast to hold.
                ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_different_phone_dialog_title), getString(R.string.loyalty_different_phone_dialog_message), getString(R.string.yes), getString(R.string.no), getChildFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        phoneEdt.setError("");
                    }

                    @Override
                    public void onNegative() {
                        ((LoyaltyEditActivity) getActivity()).finish();
                    }

                    @Override
                    public void onConfirmDismissed() {

                    }
                }, false,true);
            } else {
                //Valid

                ConfirmDialogFragment.showConfirmDialogOptions(getString(R.string.loyalty_change_phone_dialog_title), getString(R.string.loyalty_change_phone_dialog_message), getString(R.string.yes), getString(R.string.no), getChildFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                    // Yes replaces the content in R.id.viewContent with OTPFragment. It passes a
                    // PhoneItem under "FULL_PHONE_NUMBER" built from the values stored in
                    // reservationData at Confirm, not from the field's current text; the host must
                    // be a BaseActivity.
                    @Override
                    public void onPositive() {
                        Fragment fragment = new OTPFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("FULL_PHONE_NUMBER",
                                new PhoneItem(reservationData.getCountryCode(), reservationData.getPhoneNumber()));
                        fragment.setArguments(args);
                        ((BaseActivity) getActivity()).replaceFragment(R.id.viewContent, fragment, OTPFragment.class.getSimpleName(), null);
                    }

                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onConfirmDismissed() {

                    }
                }, false,true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1995 with RESULT_OK is handled. The extra "COUNTRY_OBJECT" holds a
        // CountryModel as JSON, whose area code goes to the label and to reservationData. The
        // button is then re-evaluated because Verified needs the label to match the profile's
        // code.
        if (requestCode == 1995
                && resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("COUNTRY_OBJECT");
            selectedCountry = new Gson().fromJson(text, CountryModel.class);
            areaCodeTv.setText(selectedCountry.getAreaCode());
            reservationData.setCountryCode(selectedCountry.getAreaCode());
            updateConfirmButton(phoneNumber);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment rather than per view, and released in onDestroy.
        presenter = new CheckPhoneNumberPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_phone_number, container, false);

        reservationData = new ReservationRequestData();
        ((BaseActivity) view.getContext()).setHeaderText(view.getContext().getResources().getString(R.string.edit_mobile_number));
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bindingUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the typed number in spaced form after the view is rebuilt, then refreshes the
        // button to match it.
        phoneEdt.setText(AppUtils.formatPhoneSpaced(phoneNumber));
        updateConfirmButton(phoneNumber);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindingUnbinder = ButterKnife.bind(this, view);

        detailTv.setVisibility(View.GONE);
        confirmBtn.setText(getContext().getResources().getString(R.string.verify));
        //Area code
        areaCodeTv.setText(getDefaultAreaCode());
        if (selectedCountry != null) {
            areaCodeTv.setText(selectedCountry.getAreaCode());
        }
        // Profile branch: the profile's code is shown with one leading plus ("65" and "+65" both
        // give "+65"), its mobile is shown spaced, and phoneNumber gets that text with spaces
        // removed. The CountryModel, with only a location set, marks a country as chosen, so a
        // rebuilt view skips this branch.
        if(selectedCountry == null){
            profile = UserProfilePreference.getInstance().getUserProfile();
            if(profile!= null && profile.getFullPhoneNumber() != null){
                areaCodeTv.setText("+" +profile.getCountryCode().replace("+",""));
                phoneEdt.setText(AppUtils.formatPhoneSpaced(profile.getPhoneMobile()));
                selectedCountry = new CountryModel();
                selectedCountry.setLocation("("+areaCodeTv.getText().toString()+")");
                final String full_number = phoneEdt.getText().toString().replace(" ","");
                phoneNumber = full_number;
            }
        }

        //CardNumberWatcher
        CardNumberWatcher watcher = new CardNumberWatcher(phoneEdt.getEditText());
        phoneEdt.setTextWatcher(watcher);
        // Each text change stores the text as phoneNumber and refreshes the button.
        watcher.setTextChangeListener((view1, text) -> {
            phoneNumber = text;
            updateConfirmButton(text);
        });

        view.findViewById(R.id.btnConfirm).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                phoneEdt.clearError();

                // When the digits check fails, the field shows its error and no request is sent.
                if (!phoneEdt.isPhoneNumberDigitsOnly()) {
                    phoneEdt.showError();
                    return;
                }

                AppUtils.hideKeyboard(getActivity());
                // Captured here so the change dialog opens OTP for the number that was checked,
                // even if the field is edited while the request runs.
                reservationData.setCountryCode(areaCodeTv.getText().toString());
                reservationData.setPhoneNumber(phoneEdt.getText().toString().replace(" ", ""));


                // The code without its plus is joined to the digits: "+65" and "91234567" give
                // "6591234567".
                final String full_number = reservationData.getCountryCode().replace("+", "") + reservationData.getPhoneNumber();
                ProgressDialogFragment.showProgressCancelable(getActivity().getSupportFragmentManager(), false);
                // The presenter holds this fragment as its view, and showLoyaltyCheck dismisses
                // the progress dialog shown above.
                presenter.checkLoyaltyMobilePhone(full_number);
            }
        });


    }

    /**
     * Main-thread EventBus handler for ReviewEvent. It returns early once phoneEdt has been
     * unbound, and a missing drawable is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedForPhone(ReviewEvent event){
        if (phoneEdt == null) {
            return;
        }
        try {
            phoneEdt.setBackgroundResource(R.drawable.background_otp_valid);
        }catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fallback label used until a chosen country or the profile supplies one.
     */
    private String getDefaultAreaCode() {
        return "+65";
    }
}
