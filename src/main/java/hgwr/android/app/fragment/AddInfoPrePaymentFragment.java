/*
 * Collects a name, email and phone number with an area code before a prepayment and then opens
 * OTPFragment for that number. The user profile comes from the host activity in onCreateView, and
 * the views are filled in and wired up in onViewCreated. Watchers on the three fields call
 * updateConfirmButton, which enables the confirm button from the current field contents. Tapping
 * the area code opens CountryActivity, and onActivityResult writes the chosen code to both the
 * label and the profile. Confirm checks the email format and the phone digits, copies the values
 * into the profile and adds the OTP fragment.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import hgwr.android.app.CountryActivity;
import hgwr.android.app.VoucherInputInfoPrePaymentActivity;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.util2.CardNumberWatcher;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CleanableEditText;

public class AddInfoPrePaymentFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.btnConfirm)
    Button confirmBtn;

    @BindView(R.id.edtName)
    CleanableEditText nameEdt;
    @BindView(R.id.edtEmail)
    CleanableEditText emailEdt;
    @BindView(R.id.tvPhoneNumber)
    CleanableEditText phoneEdt;

    @BindView(R.id.tvAreaCode)
    TextView areaCodeTv;

    /**
     * Holds whatever the host activity's getUserProfile returned; this fragment writes the country
     * code, mobile number, display name and email into it.
     */
    UserProfile userProfile;

    /**
     * Stays null until CountryActivity returns a pick, and it is sent back to that screen as the
     * current choice only once it is set.
     */
    private CountryModel selectedCountry;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_info_prepayment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast needs the host to be VoucherInputInfoPrePaymentActivity; any other host throws
        // ClassCastException here.
        userProfile = ((VoucherInputInfoPrePaymentActivity) getActivity()).getUserProfile();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the label and the profile start at "+65", so confirming without picking a country
        // still sends a code to the OTP step.
        areaCodeTv.setText("+65");
        userProfile.setCountryCode("+65");
        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(phoneEdt.getEditText());
        phoneEdt.setTextWatcher(cardNumberWatcher);
        cardNumberWatcher.setTextChangeListener(new CardNumberWatcher.TextChangeListener() {
            @Override
            public void onTextFormatted(Editable sequence, String text) {
                // Below 8 characters the button is turned off outright; at 8 or more it also
                // depends on the name and email, through updateConfirmButton.
                if (text.length() >= 8) {
                    updateConfirmButton();
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });

        nameEdt.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateConfirmButton();
            }
        });

        emailEdt.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the email is cleared, its background goes back to the
                // background_special_request drawable before the button state is re-evaluated.
                if(editable.toString().length()<1) {
                    emailEdt.setBackgroundResource(R.drawable.background_special_request);
                }
                updateConfirmButton();
            }
        });

        // Request code 1995 must match the check in onActivityResult. The current choice is passed
        // as JSON under "COUNTRY_OBJECT" only when one exists.
        view.findViewById(R.id.tvAreaCode).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(getActivity(), CountryActivity.class);
                if (selectedCountry != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("COUNTRY_OBJECT", new Gson().toJson(selectedCountry));
                    intent.putExtras(bundle);

                }
                startActivityForResult(intent, 1995);
            }
        });
        view.findViewById(R.id.btnConfirm).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Nothing happens unless the host is a BaseActivity, because addFragment is called
                // on that type below.
                if (getActivity() instanceof BaseActivity) {
                    // The email format is checked only here, not when the button is enabled, so an
                    // enabled button can still land in the error branch.
                    if(TextSpanHelper.isValidEmail(emailEdt.getText().toString()) && phoneEdt.isPhoneNumberDigitsOnly()) {
                        // Spaces are removed and then one leading zero is dropped, for example
                        // "0812 3456" becomes "08123456" and then "8123456". Only a single zero is
                        // stripped.
                        String phone= phoneEdt.getText().toString().replace(" ", "");
                        if (phone.startsWith("0")) {
                            phone = phone.substring(1);
                        }
                        userProfile.setPhoneMobile(phone);
                        userProfile.setDisplayName(nameEdt.getText().toString());
                        userProfile.setEmail(emailEdt.getText().toString());
                        Fragment fragment = new OTPFragment();

                        Bundle bundle = new Bundle();
                        // The OTP screen gets the area code exactly as displayed, such as "+65",
                        // together with the stripped number.
                        PhoneItem phoneItem = new PhoneItem(areaCodeTv.getText().toString(), phone);
                        bundle.putParcelable("FULL_PHONE_NUMBER", phoneItem);
                        fragment.setArguments(bundle);
                        ((BaseActivity) getActivity()).addFragment(R.id.viewContent, fragment);
                    } else {
                        // Each invalid field is flagged on its own, so a bad phone and a bad email
                        // can both show errors at the same time.
                        if(!phoneEdt.isPhoneNumberDigitsOnly()) {
                            phoneEdt.showError();
                        }
                        if(!TextSpanHelper.isValidEmail(emailEdt.getText().toString())) {
                            emailEdt.showError();
                        }
                    }
                }

            }
        });
    }

    private boolean isNonEmpty(String input) {
        return input.length() > 0;
    }

    /**
     * The button is enabled only when name and email are non-empty and the phone has at least 8
     * characters besides spaces, as in the phone watcher. Email format is not checked here.
     */
    private void updateConfirmButton() {
        if(TextUtils.isEmpty(nameEdt.getText().toString()) || TextUtils.isEmpty(emailEdt.getText().toString()) ||
                phoneEdt.getPhoneNumber().length() < 8) {
            confirmBtn.setEnabled(false);
        } else {
            if (!isNonEmpty(nameEdt.getText().toString())) {
                confirmBtn.setEnabled(false);
            } else {
                confirmBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored. On success the returned JSON
        // replaces selectedCountry, and its area code is written to both the label and the
        // profile.
        if(requestCode == 1995 && resultCode == Activity.RESULT_OK) {
            selectedCountry = new Gson().fromJson(data.getStringExtra("COUNTRY_OBJECT"), CountryModel.class);
            areaCodeTv.setText(selectedCountry.getAreaCode());
            userProfile.setCountryCode(selectedCountry.getAreaCode());
        }
    }
}
